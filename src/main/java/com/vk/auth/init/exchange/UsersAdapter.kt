/*
 * Binds the saved users to padded TextViews, one per user. It shares the UserItem objects with its
 * owner and sets their isSelected itself in setUsers and on a tap, then reports the tap through
 * onSelect with the list and index. Configuring mode changes each row's text to the remove label
 * and turns taps into onRemove. locked only blocks taps and long presses. A long press asks for
 * removal whenever the adapter is not locked.
 */
package com.vk.auth.init.exchange

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.common.R

/**
 * The saved users in a row, the selected one in bold. A tap selects a user ([onSelect]); while
 * configuring, a tap (or at any time a long press) asks to remove one ([onRemove]).
 */
class UsersAdapter(
    private val onSelect: (List<UserItem>, Int) -> Unit,
    private val onRemove: (List<UserItem>, Int) -> Unit
) : RecyclerView.Adapter<UsersAdapter.Holder>() {
    /**
     * Holds the caller's list, not a copy, so changes to isSelected are seen by the owner too.
     */
    private var users: List<UserItem> = emptyList()
    private var configuring = false
    private var locked = false

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setUsers(users: List<UserItem>, selectedIndex: Int) {
        this.users = users
        /**
         * Flags are rewritten from the index: index 0 on three users marks only the first.
         */
        users.forEachIndexed { index, user -> user.isSelected = index == selectedIndex }
        notifyDataSetChanged()
    }

    fun updateUser(user: UserItem) {
        // Rows are found by userId; a user not in the list is ignored.
        val index = users.indexOfFirst { it.userId == user.userId }
        if (index >= 0) notifyItemChanged(index)
    }

    fun setConfiguring(configuring: Boolean) {
        this.configuring = configuring
        notifyDataSetChanged()
    }

    fun setLocked(locked: Boolean) {
        // No redraw: the flag is only checked when a listener fires.
        this.locked = locked
    }

    override fun getItemCount() = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        // Padding is given in pixels.
        setPadding(24, 24, 24, 24)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = users[position]
        holder.text.text = if (configuring) holder.text.context.getString(R.string.vk_auth_remove_user_item, user.name) else user.name
        holder.text.setTypeface(null, if (user.isSelected) Typeface.BOLD else Typeface.NORMAL)
        holder.text.setOnClickListener {
            // The position is read at click time, because the row may have moved since it was
            // bound. NO_POSITION (-1) during removal is ignored.
            val index = holder.bindingAdapterPosition
            if (locked || index < 0) return@setOnClickListener
            if (configuring) onRemove(users, index) else select(index)
        }
        holder.text.setOnLongClickListener {
            val index = holder.bindingAdapterPosition
            if (!locked && index >= 0) onRemove(users, index)
            // Returns true even when locked, so the long press is consumed and no click follows.
            true
        }
    }

    private fun select(index: Int) {
        users.forEachIndexed { i, user -> user.isSelected = i == index }
        // The whole list is redrawn, because the index of the row that was selected before is not
        // tracked.
        notifyDataSetChanged()
        onSelect(users, index)
    }
}
