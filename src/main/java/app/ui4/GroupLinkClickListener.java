/*
 * Opens a group's WhatsApp or Telegram link in whatever app handles a VIEW intent for that URI. A
 * type code chosen at construction picks which link is used.
 */
package app.ui4;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mimeno.R;
import com.mimeno.models.Group;

public final class GroupLinkClickListener implements View.OnClickListener {

    /**
     * 0 uses the WhatsApp link; any other value uses the Telegram link.
     */
    public final int linkType;

    public final Group group;
    public final Context context;

    /**
     * whatsapp, telegram link
     * @param group
     * @param context
     * @param linkType
     */

    public GroupLinkClickListener(Group group, Context context, int linkType) {
        this.linkType=linkType;
        this.group=group;
        this.context=context;
    }

    @Override
    public final void onClick(View view) {
        String link;
    if(this.linkType==0){


        link = this.group.getWhatsapp_link();
        // A null link makes the click do nothing.
        if (link != null) {
                // Any failure to start the activity, such as no app able to handle the URI, is
                // caught, shown as a toast and logged under the "GroupAdapter" tag.
                try {
                    this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
                } catch (Exception e) {
                    Toast.makeText(this.context, this.context.getString(R.string.whatsapp_link_open_error), Toast.LENGTH_SHORT).show();
                    Log.e("GroupAdapter", "Error opening WhatsApp", e);
                }
        }
        return;
    }
        link = this.group.getTelegram_link();
        if (link != null) {
                try {
                    this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
                } catch (Exception e) {
                    Toast.makeText(this.context, this.context.getString(R.string.telegram_link_open_error), Toast.LENGTH_SHORT).show();
                    Log.e("GroupAdapter", "Error opening Telegram", e);
                }
        }
        return;
    }
}
