/*
 * Stand-in for the Bmob SDK's error type (cn.bmob.v3.exception): the SDK is not served by any registry,
 * so this small version is written from the app's callers (getMessage, toString).
 */
package cn.bmob.v3.exception;

public class BmobException extends Exception {

    public BmobException(String message) {
        super(message);
    }

    @Override
    public String toString() {
        return "BmobException: " + getMessage();
    }
}
