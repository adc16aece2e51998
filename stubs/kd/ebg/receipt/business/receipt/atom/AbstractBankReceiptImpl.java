// Stand-in for the host's send step: pack, HTTP POST to the bank.front.url setting in the context charset, parse.
package kd.ebg.receipt.business.receipt.atom;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.Charset;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

public abstract class AbstractBankReceiptImpl implements IBankReceipt {

    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    public BankReceiptResponseEB doBiz(BankReceiptRequest request) {
        Charset charset = Charset.forName(RequestContextUtils.getCharset());
        HttpRequest post = HttpRequest.newBuilder(URI.create(System.getProperty("bank.front.url")))
                .header("Content-Type", "text/xml; charset=" + charset.name())
                .POST(HttpRequest.BodyPublishers.ofString(pack(request), charset))
                .build();
        String response;
        try {
            response = CLIENT.send(post, HttpResponse.BodyHandlers.ofString(charset)).body();
        } catch (Exception e) {
            throw new IllegalStateException("bank not reached: " + e, e);
        }
        return parse(request, response);
    }
}
