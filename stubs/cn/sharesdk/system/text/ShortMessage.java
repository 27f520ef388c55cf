// Stand-in for ShareSDK's cn.sharesdk.system.text.ShortMessage: the name of that share platform.
package cn.sharesdk.system.text;

public class ShortMessage {
	public static final String NAME = "ShortMessage";
}
