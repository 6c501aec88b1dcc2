/*
 * Handles clicks for several list rows, and `kind` picks which one: inviting a user, joining a
 * group, opening a chat file in an external viewer, or opening a chat image. The three untyped
 * fields hold different objects for each kind, and `onClick` casts them to the types that branch
 * expects, so the constructor arguments must match the kind. Public groups are joined at once.
 * Private groups first need the "isVerified" preference and then a fee dialog. A local file is
 * shared as a content URI built from the provider roots, picking the deepest root that contains
 * the file.
 */
package app.ui4;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.mimeno.GroupActivity;
import com.mimeno.ImageViewerActivity;
import com.mimeno.models.Group;
import com.mimeno.models.GroupMessage;
import com.mimeno.models.User;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

import E.PathStrategy;
import androidx.appcompat.app.AlertDialog;
import u3.UrlBuilder;
import app.ui3.FriendsActionHandler;
import app.ui3.PaymentDialogClickListener;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 is invite, 1 is group join, 2 is open file, and any other
     * value opens an image.
     */
    public final int kind;
    /**
     * For kinds 0 to 2 and the default, this is the holder, group, chat adapter and chat adapter
     * in turn; the second and third fields follow the casts in each branch.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(android.view.View view) {
        Uri uri;
        switch (kind) {
            case 0:
                FriendViewHolder friendHolder = (FriendViewHolder) this.first;
                InviteStoryAdapter inviteStoryAdapter = (InviteStoryAdapter) this.second;
                User user = (User) this.third;
                // The handler runs only while the invite button is enabled, so disabling the
                // button blocks repeat taps.
                if (friendHolder.inviteButton.isEnabled()) {
                    ((FriendsActionHandler) inviteStoryAdapter.extra).invoke(user);
                    return;
                }
                return;
            case 1:
                Group group = (Group) this.first;
                GroupAdapter groupAdapter = (GroupAdapter) this.second;
                Context context = (Context) this.third;
                if (group.is_public()) {
                    GroupActivity groupActivity = groupAdapter.activity;
                    if (groupActivity != null) {
                        groupActivity.joinGroup(group);
                        return;
                    }
                    return;
                }
                // Unverified users get a dialog whose positive button goes to account navigation
                // with type 3, and the fee dialog is never shown to them.
                boolean isVerified = context.getSharedPreferences("KenAppPrefs", 0).getBoolean("isVerified", false);
                int navigationType = 3;
                if (!isVerified) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                    alertDialogBuilder.setTitle("Verification Required");
                    alertDialogBuilder.setMessage("Your Account must be verified for  you to join Private groups.");
                    alertDialogBuilder.setPositiveButton("Verify Now", new AccountNavigationListener(context, navigationType));
                    alertDialogBuilder.setNegativeButton("Cancel", null);
                    alertDialogBuilder.show();
                    return;
                }
                Double privateGroupFee = group.getPrivateGroupFee();
                // A missing fee shows as 0.0, and string concatenation prints the double as it is,
                // so a fee of 500 reads "requires KES 500.0".
                double fee = privateGroupFee != null ? privateGroupFee.doubleValue() : 0.0d;
                AlertDialog.Builder feeDialogBuilder = new AlertDialog.Builder(context);

                feeDialogBuilder.setTitle(context.getString(2131820806));
                feeDialogBuilder.setMessage("The group \"" + group.getName() + "\" requires KES " + fee + " for you to join.");
                // Payment is left to PaymentDialogClickListener, which gets the adapter, context
                // and group so the join can be finished after payment.
                feeDialogBuilder.setPositiveButton(context.getString(2131820799), new PaymentDialogClickListener(groupAdapter, context, group, 2));
                feeDialogBuilder.setNegativeButton(context.getString(2131820606), null);
                feeDialogBuilder.show();
                return;
            case 2:
                GroupChatAdapter groupChatAdapter = (GroupChatAdapter) this.first;
                String mimeType = (String) this.second;
                String absolutePath = ((File) this.third).getAbsolutePath();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                Context context3 = groupChatAdapter.activity;
                File file = new File(absolutePath);
                // Skips the '/' between the root and the relative path when the root path does not
                // already end in one.
                int separatorLength = 1;
                if (file.exists()) {
                    // The authority is the package name plus ".provider", and it must match the
                    // provider that serves these URIs.
                    PathStrategy strategy = PathStrategy.c(context3, context3.getPackageName() + ".provider");
                    try {
                        String canonicalPath = file.getCanonicalPath();
                        // Pick the configured root with the longest path that contains the file
                        Map.Entry entry = null;
                        // Appending "/" means a root only matches paths below it, so a root
                        // ".../files" does not claim ".../files2/x". When nested roots both match,
                        // the longer path wins.
                        for (Map.Entry candidate : (Set<Map.Entry>) strategy.b.entrySet()) {
                            String path = ((File) candidate.getValue()).getPath();
                            if (PathStrategy.a(canonicalPath).startsWith(PathStrategy.a(path) + "/") && (entry == null || path.length() > ((File) entry.getValue()).getPath().length())) {
                                entry = candidate;
                            }
                        }
                        if (entry != null) {
                            String rootPath = ((File) entry.getValue()).getPath();
                            String relativePath;
                            if (rootPath.endsWith("/")) {
                                relativePath = canonicalPath.substring(rootPath.length());
                            } else {
                                relativePath = canonicalPath.substring(rootPath.length() + separatorLength);
                            }
                            String encodedRoot = Uri.encode((String) entry.getKey());
                            // Keeping "/" unencoded keeps subdirectories as path segments while
                            // spaces and other characters are escaped.
                            String encodedPath = Uri.encode(relativePath, "/");
                            Uri.Builder builder = new Uri.Builder();
                            builder.scheme("content").authority(strategy.a);
                            builder.encodedPath(encodedRoot + "/" + encodedPath);
                            Uri build = builder.build();
                            kotlin.jvm.internal.Intrinsics.checkNotNull(build);
                            uri = build;
                        } else {
                            // A file outside every configured root cannot be exposed, so the click
                            // fails with an exception instead of opening.
                            throw new IllegalArgumentException(UrlBuilder.c("Failed to find configured root that contains ", canonicalPath));
                        }
                    } catch (IOException e) {
                        throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
                    }
                } else {
                    // A path that does not exist on disk is passed through as a parsed URI and not
                    // shared through the provider.
                    uri = Uri.parse(absolutePath);
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(uri, mimeType);
                // Without this read grant, the receiving app could not open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context3.startActivity(intent);
                return;
            default:
                GroupChatAdapter groupChatAdapter2 = (GroupChatAdapter) this.first;
                GroupMessage groupMessage = (GroupMessage) this.second;
                String imageUrl = (String) this.third;
                Context context4 = groupChatAdapter2.activity;
                Intent intent2 = new Intent(context4, ImageViewerActivity.class);
                String localFilePath = groupMessage.getLocalFilePath();
                // Prefers the copy stored on the device, and uses the remote URL only when the
                // message has no local file.
                intent2.putExtra("imageUrl", localFilePath != null ? localFilePath : imageUrl);
                context4.startActivity(intent2);
                return;
        }
    }
}
