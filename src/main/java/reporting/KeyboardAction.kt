package reporting

/** A keyboard action that ends or marks a typing session. */
enum class KeyboardAction(val value: String) {
    KEYBOARD_SEARCH("keyboard_search"),
    KEYBOARD_SEND("keyboard_send"),
}
