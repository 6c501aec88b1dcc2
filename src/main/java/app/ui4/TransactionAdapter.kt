/*
 * Shows a table made in code, with one bold header row followed by one row per item. A nonzero
 * type gives three Withdrawal columns, and zero gives four TransactionEntity columns. Position 0
 * is always the header and item i sits at position i + 1, so an empty list still shows the header.
 * Data rows alternate between two backgrounds by item index.
 */
package app.ui4

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mimeno.models.TransactionEntity
import com.mimeno.models.Withdrawal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TransactionAdapter(
    val type: Int,
    val items: List<Any?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val rowViewType = 1

    /**
     * Both table kinds map position 0 to header type 0 and every later position to rowViewType.
     */
    override fun getItemViewType(position: Int): Int {
        return when (type) {
            0 -> if (position == 0) 0 else rowViewType
            else -> if (position == 0) 0 else rowViewType
        }
    }

    override fun getItemCount(): Int {
        return when (type) {
            // One extra row for the header, so 3 items give 4 rows.
            0 -> items.size + 1
            else -> items.size + 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            type != 0 -> {
                // Header and data rows share this container shape, so the header holder can find
                // its labels by child index later.
                val container = LinearLayout(parent.context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                }

                val amountView = TextView(parent.context)
                val statusView = TextView(parent.context)
                val dateView = TextView(parent.context)

                // Zero width lets the weights divide the row: 1:1:2 gives amount and status a
                // quarter each and the date half.
                amountView.layoutParams = LinearLayout.LayoutParams(0, WRAP_CONTENT, 1.0f)
                statusView.layoutParams = LinearLayout.LayoutParams(0, WRAP_CONTENT, 1.0f)
                dateView.layoutParams = LinearLayout.LayoutParams(0, WRAP_CONTENT, 2.0f)

                statusView.gravity = Gravity.END
                dateView.gravity = Gravity.END

                container.addView(amountView)
                container.addView(statusView)
                container.addView(dateView)

                // The header holder gets only the container; its label text is set in
                // onBindViewHolder, not here.
                if (viewType == 0) LayoutViewHolder(container)
                else InfoViewHolder(container, amountView, statusView, dateView)
            }

            else -> {
                val container = LinearLayout(parent.context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                }

                val descView = TextView(parent.context)
                val amountView = TextView(parent.context)
                val statusView = TextView(parent.context)
                val dateView = TextView(parent.context)

                // The weights sum to 6.5, so description takes about 31% of the width, amount
                // about 18%, status about 28% and date about 23%.
                descView.layoutParams = LinearLayout.LayoutParams(0, WRAP_CONTENT, 2.0f)
                amountView.layoutParams = LinearLayout.LayoutParams(0, WRAP_CONTENT, 1.2f)
                statusView.layoutParams = LinearLayout.LayoutParams(0, WRAP_CONTENT, 1.8f)
                dateView.layoutParams = LinearLayout.LayoutParams(0, WRAP_CONTENT, 1.5f)

                amountView.gravity = Gravity.END
                statusView.gravity = Gravity.START
                dateView.gravity = Gravity.END

                // This add order fixes child indexes 0 to 3, which the header binding reads back.
                container.addView(descView)
                container.addView(amountView)
                container.addView(statusView)
                container.addView(dateView)

                if (viewType == 0) LayoutViewHolder(container)
                else StatsViewHolder(container, descView, amountView, statusView, dateView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Prints day, short month name, four-digit year and 24-hour time in the device locale.
        val formatter = SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault())

        when {
            type != 0 -> {
                if (holder is InfoViewHolder) {
                    // Subtracting one skips the header, so position 1 reads items[0].
                    val record = items[position - 1] as Withdrawal
                    holder.amountText.text = "Ksh ${record.amount}"
                    holder.statusText.text = record.status
                    // requestedAt is read as milliseconds since the epoch, which is what
                    // Date(Long) expects.
                    holder.requestedAtText.text = formatter.format(Date(record.requestedAt))

                    // Index 0 takes the first color and index 1 the second, alternating from
                    // there; it is set on every bind so recycled rows never keep a stale
                    // background.
                    val color = if ((position - 1) % 2 == 0) "#FFF3E0" else "#E1F5FE"
                    holder.itemView.setBackgroundColor(Color.parseColor(color))

                    // setPadding takes pixels, so this is 16 px on every screen density.
                    holder.amountText.setPadding(16, 16, 16, 16)
                    holder.statusText.setPadding(16, 16, 16, 16)
                    holder.requestedAtText.setPadding(16, 16, 16, 16)
                } else if (holder is LayoutViewHolder) {
                    val container = holder.container
                    // Indexes 0 to 2 match the order the views were added in onCreateViewHolder.
                    val amountLabel = container.getChildAt(0) as TextView
                    val statusLabel = container.getChildAt(1) as TextView
                    val dateLabel = container.getChildAt(2) as TextView

                    amountLabel.text = "Amount"
                    statusLabel.text = "Status"
                    dateLabel.text = "Requested At"

                    // Passing null keeps the default font family and only applies bold.
                    amountLabel.setTypeface(null, android.graphics.Typeface.BOLD)
                    statusLabel.setTypeface(null, android.graphics.Typeface.BOLD)
                    dateLabel.setTypeface(null, android.graphics.Typeface.BOLD)

                    container.setBackgroundColor(Color.parseColor("#FFCC80")) // orange
                }
            }

            else -> {
                if (holder is StatsViewHolder) {
                    // The same one-row header offset applies here.
                    val record = items[position - 1] as TransactionEntity
                    // A null description shows the fixed placeholder text instead of an empty
                    // cell.
                    holder.descriptionText.text = record.description ?: "No description"
                    holder.amountText.text = "Ksh ${record.amount}"
                    holder.statusText.text = record.status
                    holder.dateText.text = formatter.format(Date(record.createdAt))

                    // Alternates by item index exactly as the withdrawal rows do, with a different
                    // pair of colors.
                    val color = if ((position - 1) % 2 == 0) "#FFFDE7" else "#E0F7FA"
                    holder.itemView.setBackgroundColor(Color.parseColor(color))

                    holder.descriptionText.setPadding(16, 16, 16, 16)
                    holder.amountText.setPadding(16, 16, 16, 16)
                    holder.statusText.setPadding(16, 16, 16, 16)
                    holder.dateText.setPadding(16, 16, 16, 16)
                } else if (holder is LayoutViewHolder) {
                    val container = holder.container
                    // Indexes 0 to 3 match the order description, amount, status and date were
                    // added.
                    val descLabel = container.getChildAt(0) as TextView
                    val amountLabel = container.getChildAt(1) as TextView
                    val statusLabel = container.getChildAt(2) as TextView
                    val dateLabel = container.getChildAt(3) as TextView

                    descLabel.text = "Description"
                    amountLabel.text = "Amount"
                    statusLabel.text = "Status"
                    dateLabel.text = "Date"

                    descLabel.setTypeface(null, android.graphics.Typeface.BOLD)
                    amountLabel.setTypeface(null, android.graphics.Typeface.BOLD)
                    statusLabel.setTypeface(null, android.graphics.Typeface.BOLD)
                    dateLabel.setTypeface(null, android.graphics.Typeface.BOLD)

                    container.setBackgroundColor(Color.parseColor("#FFE0B2")) // orange
                }
            }
        }
    }
}
