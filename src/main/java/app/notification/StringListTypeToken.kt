package app.notification

import ac.a_2

/**
 * The subclass fixes the generic argument to List<String> in its supertype, where reflection can
 * read it.
 */
class StringListTypeToken : a_2<List<String>>()
