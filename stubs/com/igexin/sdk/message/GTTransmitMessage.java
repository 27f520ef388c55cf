// Stand-in for Getui's com.igexin.sdk.message.GTTransmitMessage: a pass-through message, its payload as sent.
package com.igexin.sdk.message;

public class GTTransmitMessage {
	private byte[] payload;

	public GTTransmitMessage(byte[] payload) {
		this.payload = payload;
	}

	public byte[] getPayload() {
		return payload;
	}
}
