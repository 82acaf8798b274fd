package calls

/** The call screen's decline action. */
interface CallActionListener {
    fun onDeclineClicked()
}
