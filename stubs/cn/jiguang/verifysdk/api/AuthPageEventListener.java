// Stand-in for the JVerification SDK's AuthPageEventListener. Not shipped in the jar.
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {
    void onEvent(int cmd, String msg);
}
