// Stand-in for the JVerification SDK's RequestCallback. Not shipped in the jar.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T result);
}
