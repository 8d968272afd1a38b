// Stand-in for the JVerification SDK's PrivacyBean: a privacy link on the auth page, which this
// stand-in SDK never draws. Not shipped in the jar.
package cn.jiguang.verifysdk.api;

public class PrivacyBean {

    public PrivacyBean(String name, String url, String separator) {
    }
}
