// Stand-in for the app's sign-in backend: login with one-device binding (app.sitehost.example/login), registration
// with referral codes (mobile.portal.example/register), and the password reset by a one-time token sent by push
// (www.mobile.portal.example/forgot-password and /reset-password).
package standin;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.Response.message;
import static standin.Response.obj;

public final class AuthApi implements Module {
    private final SecureRandom random = new SecureRandom();
    /** One-time reset tokens, each to its account id. */
    private final Map<String, Integer> resetTokens = new HashMap<>();
    private Backend backend;
    private Accounts accounts;

    @Override
    public void install(Backend backend) {
        this.backend = backend;
        this.accounts = backend.accounts();
        Rest rest = backend.rest();
        rest.route("POST", "app.sitehost.example/login", this::login);
        rest.route("POST", "mobile.portal.example/register", this::register);
        rest.route("POST", "www.mobile.portal.example/forgot-password", this::forgotPassword);
        rest.route("POST", "www.mobile.portal.example/reset-password", this::resetPassword);
    }

    private Response login(Request r) {
        String username = r.param("username");
        String password = r.param("password");
        String device = r.param("device_model");
        synchronized (accounts) {
            Account a = accounts.byUsername(username);
            if (a == null) return message(404, "User not found");
            if (!a.password.equals(password)) return message(401, "Wrong password");
            if (a.deviceModel == null) {
                a.deviceModel = device;
            } else if (!a.deviceModel.equals(device)) {
                return message(403, "This account is registered on another device.");
            }
            return Response.json(200, profile(a));
        }
    }

    /** The user's profile as login answers it (and as a current-user endpoint may answer it). */
    public Map<String, Object> profile(Account a) {
        synchronized (accounts) {
            List<Object> referred = new ArrayList<>();
            for (int id : a.referrals) {
                Account r = accounts.byId(id);
                referred.add(obj("id", r.id, "name", r.fullname, "nickname", r.nickname, "isVerified", r.verified));
            }
            Map<String, Object> m = obj("message", "Login successful", "userId", a.id, "name", a.fullname,
                    "nickname", a.nickname, "email", a.email, "phoneNumber", a.phone,
                    "profilePicture", a.profilePicture, "isVerified", a.verified, "coinCount", a.coins,
                    "balance", a.balance, "referralCode", a.referralCode, "referredUsers", referred,
                    "is_banned", a.banned ? 1 : 0);
            return m;
        }
    }

    private Response register(Request r) {
        String fullname = r.param("fullname");
        String nickname = r.param("nickname");
        String phone = r.param("phone");
        String email = r.param("email");
        String password = r.param("password");
        String code = r.param("referral_code");
        if (blank(fullname) || blank(nickname) || blank(phone) || blank(email) || blank(password)) {
            return Response.json(400, obj("success", false, "message", "Name, nickname, phone, email and password are required"));
        }
        synchronized (accounts) {
            if (accounts.byEmail(email) != null) {
                return Response.json(409, obj("success", false, "message", "Email already registered"));
            }
            if (accounts.byPhone(phone) != null) {
                return Response.json(409, obj("success", false, "message", "Phone number already registered"));
            }
            Account referrer = null;
            if (!blank(code)) {
                referrer = accounts.byReferralCode(code);
                if (referrer == null) return Response.json(400, obj("success", false, "message", "Invalid referral code"));
            }
            Account a = accounts.create(fullname.trim(), nickname.trim(), email.trim(), phone.trim(), password);
            if (referrer != null) accounts.refer(referrer, a);
            return Response.json(201, obj("success", true, "message", "Registration successful", "userId", a.id));
        }
    }

    private Response forgotPassword(Request r) {
        String username = r.param("username");
        String fcmToken = r.param("fcm_token");
        synchronized (accounts) {
            Account a = accounts.byUsername(username);
            if (a == null) return message(404, "No account found with that email or phone number");
            String token = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
            synchronized (resetTokens) {
                resetTokens.values().removeIf(id -> id == a.id);
                resetTokens.put(token, a.id);
            }
            if (fcmToken != null) a.fcmToken = fcmToken;
            backend.push(fcmToken, Map.of("type", "password_reset", "resetToken", token));
            return message(200, "A reset token has been sent to your device");
        }
    }

    private Response resetPassword(Request r) {
        String token = r.param("token");
        String newPassword = r.param("newPassword");
        if (blank(newPassword)) return message(400, "New password is required");
        Integer id;
        synchronized (resetTokens) {
            id = token == null ? null : resetTokens.remove(token.trim());
        }
        if (id == null) return message(400, "Invalid or expired token");
        synchronized (accounts) {
            accounts.byId(id).password = newPassword;
        }
        return message(200, "Password reset successful");
    }

    /** The live reset token of the account whose email or phone is username (what its push message carried), or null. */
    public String resetTokenFor(String username) {
        Account a = accounts.byUsername(username);
        synchronized (resetTokens) {
            for (Map.Entry<String, Integer> e : resetTokens.entrySet()) {
                if (a != null && e.getValue() == a.id) return e.getKey();
            }
        }
        return null;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
