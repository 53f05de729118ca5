package app.base

/** The topic landing page was fetched and stored; its content is read from the database. */
object PageLoaded : BaseResult()
