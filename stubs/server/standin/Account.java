// Stand-in for one user account kept by the app's backend (in memory, see Accounts).
package standin;

import java.util.ArrayList;
import java.util.List;

public final class Account {
    public final int id;
    public String fullname;
    public String nickname;
    public String email;
    public String phone;
    public String password;
    public String referralCode;
    /** Ids of the accounts that registered with this account's referral code. */
    public final List<Integer> referrals = new ArrayList<>();
    public boolean verified;
    public boolean banned;
    public double balance;
    public int coins;
    public String profilePicture = "";
    /** The device the account is bound to (set by its first login), or null. */
    public String deviceModel;
    /** The push token the app last sent (forgot-password, socket updateFcmTokenWithDeviceInfo). */
    public String fcmToken;
    /** When the account's socket last went offline (ms since the epoch), 0 before that. */
    public long lastSeen;

    Account(int id) {
        this.id = id;
    }
}
