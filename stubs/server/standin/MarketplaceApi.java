// Stand-in for the app's coin marketplace backend: the listings on groups.backend.example (marketplace/listings GET to
// list all, POST to offer coins for sale or to ask to buy them; marketplace/cancelListing by the listing's owner;
// marketplace/updateListing to record the buyer and close it), and the trades on www.datasync.backend.example, whose
// caller is the user its x-user-id header names: marketplace/buy-package (the caller buys a seller's active sell
// listing) and marketplace/sell-package (the caller fills a buyer's active buy listing). A trade moves the coins and
// the Ksh (balances kept as the app stores them, Ksh / 140) between the two accounts, and is refused when either side
// cannot pay. Refusals carry success false and the reason: with 200 where the app reads the reply's body (creating a
// listing), with 400 where it reads the error body (cancel, update, trades).
package standin;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static standin.Response.message;
import static standin.Response.obj;

public final class MarketplaceApi implements Module {
    private static final String HOST = "groups.backend.example/marketplace/";
    private static final String TRADES = "www.datasync.backend.example/marketplace/";

    /** One listing: its owner offers coins for sale ("sell") or asks to buy them ("buy"). */
    public static final class Listing {
        public final int id;
        public final int userId;
        public final String name;
        public final boolean verified;
        public final String profilePicture;
        public final int coins;
        public final double price;
        public final String type;
        public final String createdAt;
        public String buyerName;
        public String status = "active";

        Listing(int id, Account owner, String name, String profilePicture, int coins, double price, String type) {
            this.id = id;
            this.userId = owner.id;
            this.name = name;
            this.verified = owner.verified;
            this.profilePicture = profilePicture;
            this.coins = coins;
            this.price = price;
            this.type = type;
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            this.createdAt = f.format(new Date());
        }
    }

    private final Map<Integer, Listing> listings = new LinkedHashMap<>();
    private int nextId = 1;
    private Accounts accounts;

    @Override
    public void install(Backend backend) {
        accounts = backend.accounts();
        Rest rest = backend.rest();
        rest.route("GET", HOST + "listings", r -> Response.json(200, obj("success", true, "listings", listed())));
        rest.route("POST", HOST + "listings", this::create);
        rest.route("POST", HOST + "cancelListing", this::cancel);
        rest.route("POST", HOST + "updateListing", this::update);
        rest.route("POST", TRADES + "buy-package", r -> trade(r, "sell"));
        rest.route("POST", TRADES + "sell-package", r -> trade(r, "buy"));
    }

    /** Seeds a listing (as the owner's POST marketplace/listings would). */
    public synchronized Listing offer(Account owner, String type, int coins, double price) {
        Listing l = new Listing(nextId++, owner, owner.fullname, owner.profilePicture, coins, price, type);
        listings.put(l.id, l);
        return l;
    }

    public synchronized List<Listing> listings() {
        return new ArrayList<>(listings.values());
    }

    private static Response refuse(String why) {
        return Response.json(400, obj("success", false, "message", why));
    }

    private static Object refusal(String why) {
        return obj("success", false, "message", why);
    }

    private synchronized List<Object> listed() {
        List<Object> out = new ArrayList<>();
        for (Listing l : listings.values()) {
            out.add(obj("id", l.id, "user_id", l.userId, "coins", l.coins, "price", l.price, "name", l.name,
                    "is_verified", l.verified, "profile_picture", l.profilePicture, "created_at", l.createdAt,
                    "buyer_name", l.buyerName, "status", l.status, "transaction_type", l.type));
        }
        return out;
    }

    private Response create(Request r) {
        JsonObject j = r.json();
        synchronized (accounts) {
            Account owner = j.has("userId") ? accounts.byId(j.get("userId").getAsInt()) : null;
            if (owner == null) return message(404, "User not found");
            String type = j.has("transactionType") ? j.get("transactionType").getAsString() : "";
            int coins = j.has("coins") ? j.get("coins").getAsInt() : 0;
            double price = j.has("price") ? j.get("price").getAsDouble() : 0;
            if (!owner.verified) return Response.json(200, refusal("Only verified users can trade coins"));
            if (!type.equals("sell") && !type.equals("buy")) return Response.json(200, refusal("Unknown transaction type"));
            if (coins <= 0 || price <= 0) return Response.json(200, refusal("Invalid coins or price"));
            if (type.equals("sell") && coins > owner.coins) return Response.json(200, refusal("Not enough coins"));
            String name = j.has("name") ? j.get("name").getAsString() : owner.fullname;
            String picture = j.has("profilePicture") ? j.get("profilePicture").getAsString() : "";
            synchronized (this) {
                Listing l = new Listing(nextId++, owner, name, picture, coins, price, type);
                listings.put(l.id, l);
            }
            return Response.json(200, obj("success", true, "message", "Listing created"));
        }
    }

    private synchronized Response cancel(Request r) {
        JsonObject j = r.json();
        Listing l = j.has("listingId") ? listings.get(j.get("listingId").getAsInt()) : null;
        if (l == null) return refuse("Listing not found");
        if (!j.has("userId") || j.get("userId").getAsInt() != l.userId) return refuse("You can only cancel your own listings");
        if (!l.status.equals("active")) return refuse("Listing is already " + l.status);
        l.status = "cancelled";
        return Response.json(200, obj("success", true, "message", "Listing cancelled"));
    }

    private synchronized Response update(Request r) {
        JsonObject j = r.json();
        Listing l = j.has("listingId") ? listings.get(j.get("listingId").getAsInt()) : null;
        if (l == null) return refuse("Listing not found");
        if (!l.status.equals("active")) return refuse("Listing is already " + l.status);
        l.buyerName = j.has("buyerName") ? j.get("buyerName").getAsString() : null;
        l.status = j.has("status") ? j.get("status").getAsString() : l.status;
        return Response.json(200, obj("success", true, "message", "Listing updated"));
    }

    /**
     * The caller fills the other side's active listing of the given type (a "sell" listing when buying, a "buy"
     * listing when selling) with exactly its coins and price.
     */
    private Response trade(Request r, String listingType) {
        JsonObject j = r.json();
        boolean buying = listingType.equals("sell");
        String otherKey = buying ? "sellerId" : "buyerId";
        synchronized (accounts) {
            String header = r.header("x-user-id");
            Account caller = header == null ? null : accounts.byId(Integer.parseInt(header.trim()));
            if (caller == null) return message(401, "Unauthorized");
            Account other = j.has(otherKey) ? accounts.byId(j.get(otherKey).getAsInt()) : null;
            int coins = j.has("coins") ? j.get("coins").getAsInt() : 0;
            double ksh = j.has("amount") ? j.get("amount").getAsDouble() : 0;
            if (other == null) return refuse("User not found");
            if (other.id == caller.id) return refuse("You cannot trade with yourself");
            if (!caller.verified) return refuse("Only verified users can trade coins");
            boolean listed = false;
            synchronized (this) {
                for (Listing l : listings.values()) {
                    listed |= l.userId == other.id && l.type.equals(listingType) && l.status.equals("active")
                            && l.coins == coins && Math.abs(l.price - ksh) < 1e-6;
                }
            }
            if (!listed) return refuse("No such active listing");
            Account buyer = buying ? caller : other;
            Account seller = buying ? other : caller;
            if (ksh > buyer.balance * WalletApi.KSH_PER_UNIT + 1e-6) {
                return refuse(buying ? "Insufficient balance" : "The buyer cannot pay for these coins");
            }
            if (coins > seller.coins) return refuse(buying ? "The seller does not have these coins" : "Not enough coins");
            buyer.balance -= ksh / WalletApi.KSH_PER_UNIT;
            seller.balance += ksh / WalletApi.KSH_PER_UNIT;
            seller.coins -= coins;
            buyer.coins += coins;
            return Response.json(200, obj("success", true, "message", buying ? "Coins bought" : "Coins sold"));
        }
    }
}
