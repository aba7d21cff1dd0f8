package fr.dravaza.meteoagricoleapp.view.hydro.fragment

/** What a background task hands back: its data, or a message saying why it failed. */
interface OnTaskListener<T> {
    fun onTaskSuccess(token: String?, data: T)
    fun onTaskFailed(token: String?, message: String?)
}
