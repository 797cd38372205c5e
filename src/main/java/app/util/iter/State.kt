package app.util.iter

/** The states of [StateIterator], as Kotlin's own iterator base names them. */
enum class State { Ready, NotReady, Done, Failed }
