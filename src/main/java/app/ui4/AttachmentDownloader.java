/*
 * Downloads a chat attachment from a URL into a local file, then shows it in the message's row on
 * the activity's UI thread. The two constructors take the same values in a different parameter
 * order, and that order alone sets the mode. After a successful download the object posts a new
 * display-mode copy of itself to the UI thread. If the download fails, it posts a BackgroundTask
 * built with code 4 instead. The display step finds the row by scanning the adapter's messages for
 * the matching id and refreshes only that position.
 */
package app.ui4;

import android.app.Activity;
import android.view.View;

import app.tasks2.BackgroundTask;

import com.mimeno.models.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;

// Mode 0 downloads the attachment into the file; mode 1 shows it in its row on the UI thread.
public final class AttachmentDownloader implements Runnable {
   public final int mode;
   public final Activity activity;
   public final MessageAdapter adapter;
   public final String url;
   public final MessageViewHolder holder;
   public final File file;
   public final Message message;

   public AttachmentDownloader(Activity activity, MessageAdapter adapter, String url, MessageViewHolder holder, File file, Message message) {
      this.mode = 1;
      this.activity = activity;
      this.adapter = adapter;
      this.url = url;
      this.holder = holder;
      this.file = file;
      this.message = message;
   }

   public AttachmentDownloader(String url, Activity activity, File file, MessageAdapter adapter, MessageViewHolder holder, Message message) {
      this.mode = 0;
      this.url = url;
      this.activity = activity;
      this.file = file;
      this.adapter = adapter;
      this.holder = holder;
      this.message = message;
   }

   @Override
   public final void run() {
      switch (mode) {
         case 0: {
            try {
               // Try-with-resources closes both streams before the display step is posted, so the
               // file is fully written when it is loaded. Data is copied in 8 KB chunks until read
               // returns -1.
               try (InputStream input = new URL(url).openStream();
                    FileOutputStream output = new FileOutputStream(file)) {
                  byte[] buffer = new byte[8192];
                  int read = input.read(buffer);
                  while (read >= 0) {
                     output.write(buffer, 0, read);
                     read = input.read(buffer);
                  }
               }
               // With no activity there is no UI thread to post to, so the downloaded file is
               // never shown.
               if (activity != null) {
                  activity.runOnUiThread(new AttachmentDownloader(activity, adapter, url, holder, file, message));
               }
               return;
            } catch (Exception e) {
               e.printStackTrace();
               if (activity != null) {
                  activity.runOnUiThread(new BackgroundTask(activity, adapter, url, holder, 4));
               }
               return;
            }
         }
         default: {
            // Skips all view work once the activity is finishing or destroyed, so no views are
            // touched during teardown.
            if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
               this.adapter.loadingAttachments.remove(this.url);
               View progressView = this.holder.progressBar;
               if (progressView != null) {
                  progressView.setVisibility(View.GONE);
               }

               MessageAdapter.loadImage(this.holder.imageView, this.file);
               int messageId = this.message.getId();
               // Position counts every item, message or not, up to the first MessageItem with this
               // id. For example, [header, id 7, id 9] searched for 9 gives 2. With no match,
               // position becomes -1 and nothing is refreshed.
               Iterator iterator = this.adapter.messages.iterator();
               boolean found = false;
               int position = 0;

               while (true) {
                  if (iterator.hasNext()) {
                     Object next = iterator.next();
                     ChatItem item = (ChatItem) next;
                     if (!(item instanceof MessageItem) || ((MessageItem) item).message.getId() != messageId) {
                        ++position;
                        continue;
                     }

                     found = true;
                     break;
                  }

                  if (!found) {
                     position = -1;
                  }
                  break;
               }

               if (position != -1) {
                  this.adapter.notifyItemChanged(position);
               }
            }
            return;
         }
      }
   }
}
