/*
 * Immutable pair of integer codes, one for encryption and one for decryption, with two shared
 * instances and a toString that shows both codes.
 */
package app.crypto;

public final class CipherMode {
    public final int forEncryption;
    public final int forDecryption;

    public static final CipherMode ENCRYPT = new CipherMode(3, 4);
    public static final CipherMode DECRYPT = new CipherMode(1, 2);

    public CipherMode(int forEncryption, int forDecryption) {
        this.forEncryption = forEncryption;
        this.forDecryption = forDecryption;
    }

    @Override
    public final String toString() {
        return com.applovin.shadow.okio.StringOutlines.appendValue(new StringBuilder("CipherMode [forEncryption=").append(this.forEncryption)
                .append(", forDecryption="), "]", this.forDecryption);
    }
}
