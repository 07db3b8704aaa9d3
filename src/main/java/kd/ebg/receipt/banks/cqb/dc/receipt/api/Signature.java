/*
 * Produces the signing request text for a bank receipt and reads the signature from the reply.
 * doSign wraps the body in a new instance and hands off to the inherited doBiz. pack flattens the
 * body's line breaks and prefixes an HTTP-style header whose Content-Length is the GB18030 byte
 * count. parse returns the body/sign text, or throws when head/result is not "0".
 */
package kd.ebg.receipt.banks.cqb.dc.receipt.api;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.business.receipt.atom.AbstractSignImpl;

import org.jdom2.Element;

/**
 * 银行回单签名
 */
public class Signature extends AbstractSignImpl {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(Signature.class);
    private static Signature sign = null;
    /**
     * Text to be signed; set once by the constructor and read only by pack.
     */
    private String signData; // 签名数据

    /**
     * 企业银行签名
     * @param signData 签名数据
     */
    private Signature(String signData) {
        this.signData = signData;
    }

    @Override
    public String pack() {
        // CRLF is removed before bare LF so no stray CR remains; "a\r\nb\nc" becomes "abc". This
        // must precede buildSignHeader, since the length is measured on the flattened text.
        String bodycontent = signData.replace("\r\n", "");
        bodycontent = bodycontent.replace("\n", "");
        bodycontent = buildSignHeader(bodycontent) + bodycontent;
        return bodycontent;
    }

    /**
     * Sign字符串解析
     */
    @Override
    public String parse(String responseStr) {
        Element root = JDomUtils.string2Root(responseStr, RequestContextUtils.getCharset());
        Element head = root.getChild("head");
        String result = head.getChildText("result");
        String title = head.getChildText("title");
        // Any result other than "0" throws with head/title as the reason, so body/sign is read
        // only on success.
        if (!"0".equalsIgnoreCase(result)) {
            throw EBExceiptionUtil
                    .serviceException(String.format(ResManager.loadKDString("签名失败，原因：%1$s。", "Signature_5", "ebg-aqap-banks-cqb-dc"), title));
        }

        Element signBody = root.getChild("body");
        String sign = signBody.getChildText("sign");
        return sign;
    }

    @Override
    public String getConnectionURI() {
        // No URI or extra headers are supplied here; the request line and headers travel inside
        // the packed text.
        return null;
    }

    @Override
    public Map<String, String> getHttpHeader() {
        return null;
    }

    /**
     * 执行签名
     */
    public static String doSign(String body) {
        // Each call builds its own instance, so signData is never shared between calls.
        Signature signature = new Signature(body);
        return signature.doBiz();
    }

    /**
     * 生成签名字符串头信息
     * @param signSrc 待签名的报文
     * @return 签名头
     */
    private String buildSignHeader(String signSrc) {
        int length = 0;
        try {
            // Content-Length是指待签名报文的长度，注意需要是字节长度
            length = signSrc.getBytes("GB18030").length;
        } catch (UnsupportedEncodingException e) {
            // On failure length stays 0 and the header still says Content-Length: 0.
            logger.error("不支持的编号");
        }
        logger.info("签名报文Content-Length:{}", length);
        // The blank line after Host ends the header, and pack appends the body right after it.
        String header = "POST /servlet/CQBANK.Trans HTTP/1.1\r\n" + "Content-Type: INFOSEC_SIGN/1.0\r\n" + "Content-Length: "
                + length + "\r\n" + "User-Agent: Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0)\r\n"
                + "Host: 127.0.0.1\r\n\r\n";
        return header;
    }
}
