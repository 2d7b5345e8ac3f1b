package app.ui.components

/** A contact or link row: [type] tells how it opens ("phone", "whatsapp", "email"). */
data class ActionEntry(val title: String, val value: String, val type: String)

/** A plain information row: title, detail line and a value on the right. */
data class ListEntry(val title: String, val detail: String, val trailing: String = "")

/** A menu row with an optional second line. */
data class MenuEntry(val title: String, val subtitle: String = "")

/** One choice of an option list; [id] is what the choice reports. */
data class SelectableEntry(val id: String, val label: String, val selected: Boolean)
