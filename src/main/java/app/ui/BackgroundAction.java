/*
 * Builds a deferred action whose behavior depends on kind, with its four Object slots cast back to
 * what that kind needs inside call(). Kind 0 sets up the player web view and loads an HTML page
 * built from a raw resource. Kind 2 reads a payment HTTP response and updates a progress dialog,
 * and every other kind reads a deposit response the same way. Anything thrown inside call() is
 * rethrown unchanged through sneakyThrow, so callers see the original throwable.
 */
package app.ui;


import app.tasks.TaskRunner;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.widget.TextView;
import android.widget.Toast;

import androidx.work.impl.foreground.SystemForegroundService;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.mimeno.AccountActivity;
import com.mimeno.R;





import functions.DaoProvider;

import okhttp3.Response;

import org.json.JSONObject;

import options.PlayerParameters;

import kotlin.io.TextStreamsKt;

import text.ChatTextUtils;

import kotlin.text.StringsKt;


import kotlin.io.CloseableKt;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;

public final class BackgroundAction implements DaoProvider {
   /**
    * Selects the branch in call(): 0 loads the player page, 2 handles a payment response, and any
    * other value falls to the deposit-response branch.
    */
   public final int kind;
   public final Object owner;
   public final Object payload;
   public final Object host;
   public final Object target;

   /**
    * Typed constructor for the response-handling kinds; it fills the slots that kind 2 and the
    * default branch cast back as Response, String, Context and AlertDialog.
    */
   public BackgroundAction(Response owner, String payload, Context host, AlertDialog target, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.payload = payload;
      this.host = host;
      this.target = target;
   }

   @Override
   public final Object call() {
      try {
         switch (this.kind) {
            case 0: {
               CoinsPlayerView playerView = (CoinsPlayerView) this.owner;
               PlayerParameters parameters = (PlayerParameters) this.host;
               String videoId = (String) this.payload;
               PlayerCallback callback = (PlayerCallback) this.target;
               YouTubeWebView webView = playerView.webView;
               // Registers the callback when the web view reports its player: ResultCallback kind
               // 0 adds it to that player's listener list under the player's lock.
               ResultCallback initListener = new ResultCallback(0, callback);
               webView.initListener = initListener;
               WebSettings settings = webView.getSettings();
               // JavaScript must be on for the page to use the two interfaces registered below,
               // and autoplay is allowed without a user gesture.
               settings.setJavaScriptEnabled(true);
               settings.setMediaPlaybackRequiresUserGesture(false);
               settings.setCacheMode(WebSettings.LOAD_DEFAULT);
               webView.addJavascriptInterface(webView.jsBridge, "YouTubePlayerBridge");
               webView.addJavascriptInterface(webView.callbacks, "YouTubePlayerCallbacks");
               InputStream stream = webView.getResources().openRawResource(2131755008);
               Intrinsics.checkNotNullExpressionValue(stream, "openRawResource(...)");

               String html;
               try {
                  try {
                     // Reads the resource line by line and rejoins the lines with newlines, which
                     // drops any final trailing newline; any read error becomes a RuntimeException
                     // with a fixed message and no cause.
                     html = CollectionsKt.joinToString(TextStreamsKt.readLines(new BufferedReader(new InputStreamReader(stream, "utf-8"))), "\n", "", "", -1, "...", null);
                  } catch (Exception e) {
                     throw new RuntimeException("Can't parse HTML file.");
                  }
               } catch (Throwable failure) {
                  // On failure the stream is closed with the failure attached and the throwable is
                  // rethrown; on success it is closed just below.
                  try {
                     throw failure;
                  } finally {
                     CloseableKt.closeFinally(stream, failure);
                  }
               }

               stream.close();
               // Fills both placeholders. The video id is quoted as a JavaScript string, or
               // becomes undefined when null, and the player vars come from the parameters' string
               // form; for example, id abc is written as 'abc'.
               String page = StringsKt.replace(
                     StringsKt.replace(html, "<<injectedVideoId>>", videoId != null ? "'" + videoId + "'" : "undefined", false),
                     "<<injectedPlayerVars>>", parameters.toString(), false);
               // The origin option must be present, since a null fails the check, and it becomes
               // the page's base URL.
               String origin = parameters.options.getString("origin");
               Intrinsics.checkNotNullExpressionValue(origin, "getString(...)");
               webView.loadDataWithBaseURL(origin, page, "text/html", "utf-8", null);
               // The chrome client set here supplies a video poster and passes fullscreen enter
               // and exit to the web view's helper.
               webView.setWebChromeClient(new PlayerChromeClient(webView));
               return Unit.INSTANCE;
            }
            case 2: {
               Response response = (Response) this.owner;
               String body = (String) this.payload;
               Context context = (Context) this.host;
               Dialog dialog = (AlertDialog) this.target;

               try {
                  // A failed status or a null body goes straight to the failure toast; a missing
                  // or non-boolean success key counts as failure rather than as an error.
                  if (response.isSuccessful() && body != null) {
                     JSONObject json = new JSONObject(body);
                     boolean success = false;

                     try {
                        success = json.getBoolean("success");
                     } catch (Exception e) {
                        success = false;
                     }

                     if (success) {
                        TextView statusView = (TextView) dialog.findViewById(R.id.progressText);
                        if (statusView != null) {
                           statusView.setText("STK Push sent! Check your phone.");
                        }

                        // On success the dialog stays open, and after 3000 ms a TaskRunner of kind
                        // 13 gets the status view (which may be null), the dialog and the context.
                        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(statusView, dialog, context, 13), 3000L);
                     } else {
                        // A reported failure shows the server's message when present, otherwise a
                        // default text.
                        dialog.dismiss();
                        Toast.makeText(context, json.optString("message", "Payment failed"), Toast.LENGTH_LONG).show();
                     }
                  } else {
                     dialog.dismiss();
                     Toast.makeText(context, "Payment failed: " + body, Toast.LENGTH_LONG).show();
                  }
               } catch (Exception e) {
                  // Malformed JSON or any other exception here dismisses the dialog and shows a
                  // generic toast instead of propagating.
                  dialog.dismiss();
                  Toast.makeText(context, "Error processing response", Toast.LENGTH_LONG).show();
               }

               return Unit.INSTANCE;
            }
            default: {
               // Same flow as kind 2 but for a deposit: the host is an AccountActivity, the status
               // view is tvStatus and the delayed task uses kind 15.
               Response response = (Response) this.owner;
               String body = (String) this.payload;
               AccountActivity activity = (AccountActivity) this.host;
               Dialog dialog = (AlertDialog) this.target;

               try {
                  if (response.isSuccessful() && body != null) {
                     JSONObject json = new JSONObject(body);
                     boolean success = false;

                     try {
                        success = json.getBoolean("success");
                     } catch (Exception e) {
                        success = false;
                     }

                     if (success) {
                        TextView statusView = (TextView) dialog.findViewById(R.id.tvStatus);
                        if (statusView != null) {
                           statusView.setText("STK Push sent! Check your phone.");
                        }

                        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(statusView, dialog, activity, 15), 3000L);
                     } else {
                        dialog.dismiss();
                        Toast.makeText(activity, json.optString("message", "Deposit failed"), Toast.LENGTH_LONG).show();
                     }
                  } else {
                     dialog.dismiss();
                     Toast.makeText(activity, "Deposit failed: " + body, Toast.LENGTH_LONG).show();
                  }
               } catch (Exception e) {
                  dialog.dismiss();
                  Toast.makeText(activity, "Error processing response", Toast.LENGTH_LONG).show();
               }

               return Unit.INSTANCE;
            }
         }
      } catch (Throwable thrown) {
         // Checked and unchecked throwables alike leave call() unwrapped; this throw statement is
         // never reached because sneakyThrow throws itself.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Untyped constructor used for kind 0; note it takes host before payload, unlike the typed
    * constructor.
    */
   public BackgroundAction(Object owner, Object host, Object payload, Object target, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.host = host;
      this.payload = payload;
      this.target = target;
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original throwable is thrown as it is, without
      // wrapping.
      throw (T) thrown;
   }
}
