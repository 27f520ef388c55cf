// Stand-in for afinal's net.tsz.afinal.http.HttpHandler (a download task's handle); the app only
// declares a field of this type.
package net.tsz.afinal.http;

public class HttpHandler<T> {
}
