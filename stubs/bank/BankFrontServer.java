// Stand-in for the bank's front-end server: answers GenPdfElectricRecptBillForSk with the Base64 of a one-page receipt PDF.
package bank;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

public class BankFrontServer {

    public static HttpServer start(List<JSONObject> transactions) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] answer;
            try {
                answer = answer(transactions, exchange.getRequestBody().readAllBytes());
            } catch (Exception e) {
                answer = ("bad request: " + e).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static byte[] answer(List<JSONObject> transactions, byte[] request) throws Exception {
        Element message = new SAXBuilder().build(new ByteArrayInputStream(request)).getRootElement();
        String transCode = message.getChild("Head").getChildTextTrim("TransCode");
        Element query = message.getChild("Body").getChild("Map");
        String jnlNo = query.getChildTextTrim("JnlNo");
        JSONObject found = transactions.stream()
                .filter(transaction -> jnlNo.equals(transaction.getString("TransJnlNo"))).findFirst().orElse(null);
        Element head = new Element("Head");
        Element body = new Element("Body");
        if (!"GenPdfElectricRecptBillForSk".equals(transCode)) {
            head.addContent(new Element("ReturnCode").setText("EB0001"));
            head.addContent(new Element("ReturnMsg").setText("unknown TransCode " + transCode));
        } else if (found == null) {
            head.addContent(new Element("ReturnCode").setText("EB0002"));
            head.addContent(new Element("ReturnMsg").setText("no transaction with JnlNo " + jnlNo));
        } else {
            head.addContent(new Element("ReturnCode").setText("000000"));
            body.addContent(new Element("pdfstr").setText(pdf("AcNo " + query.getChildTextTrim("AcNo"), "JnlNo " + jnlNo,
                    "JnlDate " + query.getChildTextTrim("JnlDate"), "JnlTime " + found.getString("JnlTime"),
                    "DCFlag " + found.getString("DCFlag"), "Amount " + found.getString("Amount"),
                    "Balance " + found.getString("Balance"))));
        }
        System.out.println("bank: JnlNo " + jnlNo + " ReturnCode " + head.getChildText("ReturnCode"));
        Element answer = new Element("Message").addContent(head).addContent(body);
        return new XMLOutputter().outputString(new Document(answer)).getBytes(StandardCharsets.UTF_8);
    }

    private static String pdf(String... lines) throws IOException {
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDPage page = new PDPage();
            document.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                content.beginText();
                content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
                content.setLeading(18);
                content.newLineAtOffset(60, 720);
                for (String line : lines) {
                    content.showText(line);
                    content.newLine();
                }
                content.endText();
            }
            document.save(out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        }
    }
}
