package account.sync

data class ProfileRequestParams(
    @JvmField val said: String,
    val token: String,
    val server: String
) {
    // The fixed app id takes part in the hash as a constant seed
    override fun hashCode(): Int {
        // Int overflow wraps silently. Equal fields still give equal hashes, as equals requires.
        return server.hashCode() + (((-733759908 + said.hashCode()) * 31 + token.hashCode()) * 31)
    }

    override fun toString(): String {
        return "ProfileRequestParams(appId=YOUR_APP_ID, said=" + said + ", token=" + token +
            ", server=" + server + ")"
    }
}
