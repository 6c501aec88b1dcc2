// Stand-in for the PayHero payments API (backend.payhero.co.ke/api/v2/payments): it takes an M-Pesa STK push
// request with Basic auth, as the app sends it for a wallet deposit or the paid account verification, and answers
// as the provider does (queued, with a reference). Nothing is ever paid by itself: only a test's own call
// (confirm) completes a payment, and then the provider's callback goes to the request's callback_url
// (the app's backend, WalletApi), which credits or verifies.
package standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Response.message;
import static standin.Response.obj;

public final class PayHero implements Module {
    /** The API user of the merchant account the app is set up with (its Authorization header). */
    public static final String API_USER = "YOUR_API_USERNAME";
    public static final String API_PASSWORD = "YOUR_API_PASSWORD";

    /** One STK push that was sent to a phone and waits for its owner to pay. */
    public static final class Payment {
        public final String reference;
        public final double amount;
        public final String phone;
        public final String externalReference;
        public final String callbackUrl;
        public String status = "QUEUED";

        Payment(String reference, double amount, String phone, String externalReference, String callbackUrl) {
            this.reference = reference;
            this.amount = amount;
            this.phone = phone;
            this.externalReference = externalReference;
            this.callbackUrl = callbackUrl;
        }
    }

    private final Map<String, Payment> payments = new LinkedHashMap<>();
    private Backend backend;
    private int next = 1;

    @Override
    public void install(Backend backend) {
        this.backend = backend;
        backend.rest().route("POST", "backend.payhero.co.ke/api/v2/payments", this::stkPush);
    }

    /** The merchant account's Basic credentials (base64 of user:password), which the app's backend hands the app. */
    static String credentials() {
        return Base64.getEncoder().encodeToString((API_USER + ":" + API_PASSWORD).getBytes(StandardCharsets.UTF_8));
    }

    private Response stkPush(Request r) {
        String expected = "Basic " + credentials();
        if (!expected.equals(r.header("Authorization"))) return message(401, "Invalid API credentials");
        JsonObject j = r.json();
        String phone = r.param("phone_number");
        String channel = r.param("channel_id");
        if (!j.has("amount") || j.get("amount").getAsDouble() < 1 || phone == null || !phone.matches("2547\\d{8}|2541\\d{8}")
                || channel == null || channel.isEmpty()) {
            return Response.json(400, obj("success", false, "message", "Invalid amount, phone number or channel"));
        }
        synchronized (payments) {
            String ref = String.format("PH%08d", next++);
            payments.put(ref, new Payment(ref, j.get("amount").getAsDouble(), phone, r.param("external_reference"), r.param("callback_url")));
            return Response.json(201, obj("success", true, "status", "QUEUED", "reference", ref,
                    "CheckoutRequestID", "ws_CO_" + ref));
        }
    }

    /** The STK pushes sent so far, oldest first. */
    public List<Payment> payments() {
        synchronized (payments) {
            return new ArrayList<>(payments.values());
        }
    }

    /**
     * A test's own call: the phone's owner entered the M-Pesa PIN. The payment succeeds and the provider posts its
     * callback to the payment's callback_url; returns the backend's answer to it.
     */
    public Response confirm(String reference) throws Exception {
        Payment p;
        synchronized (payments) {
            p = payments.get(reference);
            if (p == null || !p.status.equals("QUEUED")) throw new IllegalStateException("no queued payment " + reference);
            p.status = "SUCCESS";
        }
        Map<String, Object> result = obj("Amount", p.amount, "CheckoutRequestID", "ws_CO_" + p.reference,
                "ExternalReference", p.externalReference, "MerchantRequestID", "MR_" + p.reference,
                "MpesaReceiptNumber", "RK" + p.reference.substring(2), "Phone", "+" + p.phone, "ResultCode", 0,
                "ResultDesc", "The service request is processed successfully.", "Status", "Success");
        byte[] body = new com.google.gson.Gson().toJson(obj("forward_url", "", "response", result, "status", true))
                .getBytes(StandardCharsets.UTF_8);
        java.net.URI url = java.net.URI.create(p.callbackUrl);
        Map<String, List<String>> headers = Map.of("Content-Type", List.of("application/json"));
        // The callback URL is the app's backend, served by WalletApi in this JVM.
        return backend.module(WalletApi.class).callback(new Request("POST", url.getHost(), url.getPath(), null, headers, body));
    }
}
