package stickyheader

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import fr.dravaza.meteoagricoleapp.util.ui.row.CoreRowView

/**
 * Shows each Row through a view picked by its RowViewType. Replacing rows does not notify observers,
 * so callers must notify after assigning.
 */
open class RowAdapter(var rows: List<Row>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    open class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return rows.size
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the RowViewType ordinal, and onCreateViewHolder turns it back with
        // RowViewType.fromOrdinal, so both sides must use the same enum.
        return rows[position].type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder as a RowViewHolder; a view that is not a
        // CoreRowView is silently left unbound.
        val row = rows[position]
        holder.itemView.let {
            (it as? CoreRowView)?.initView(row)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType only ever comes from getItemViewType, so it is a valid ordinal here. Every
        // RowViewType builds its own row view.
        val row = RowViewType.fromOrdinal(viewType).getView(parent.context)
        // Full width and natural height. StickyHeaderDecoration reads these layoutParams when it
        // measures its own header copy, so every row view must have them set.
        row.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RowViewHolder(row)
    }

}
