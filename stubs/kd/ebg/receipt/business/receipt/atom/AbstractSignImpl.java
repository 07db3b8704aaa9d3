// Stand-in for the host platform's signing base class; SignServer stands in for the bank's signing server.
package kd.ebg.receipt.business.receipt.atom;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Base64;
import java.util.Map;

public abstract class AbstractSignImpl {
    public abstract String pack();

    public abstract String parse(String responseStr);

    public abstract String getConnectionURI();

    public abstract Map<String, String> getHttpHeader();

    /**
     * This stub never calls getConnectionURI or getHttpHeader; pack()'s text goes straight to the
     * in-process SignServer.
     */
    public String doBiz() {
        try {
            return parse(SignServer.answer(pack()));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static class SignServer {
        static PrivateKey key;

        static synchronized String answer(String request) throws GeneralSecurityException {
            int split = request.indexOf("\r\n\r\n") + 2;
            byte[] body = request.substring(split + 2).getBytes(Charset.forName("GB18030"));
            if (body.length == 0) {
                return xml("1", "报文为空", "");
            }
            if (!request.substring(0, split).contains("Content-Length: " + body.length + "\r\n")) {
                return xml("1", "报文长度不符", "");
            }
            // A random RSA key, made once per JVM, so signatures match no real certificate.
            if (key == null) {
                key = KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate();
            }
            Signature rsa = Signature.getInstance("SHA256withRSA");
            rsa.initSign(key);
            rsa.update(body);
            return xml("0", "", Base64.getEncoder().encodeToString(rsa.sign()));
        }

        static String xml(String result, String title, String sign) {
            return "<?xml version=\"1.0\" encoding=\"GB18030\"?><root><head><result>" + result + "</result><title>"
                    + title + "</title></head><body><sign>" + sign + "</sign></body></root>";
        }
    }
}
