/*
 * Reads a profile and a level from a byte stream and formats them as a codec string, returning
 * null for any profile it does not map. parseCodec always creates kind 2, which toString handles
 * with the default Object form.
 */
package app.debug;

import androidx.media3.common.util.ParsableByteArray;

// Builds a codec string (dvhe, hev1 or avc3 with profile and level) from two header bytes.
public final class CodecInfo {
    public String codecString;
    public final int kind;

    public CodecInfo() {
        kind = 0;
    }

    public CodecInfo(String codecStr, int id) {
        kind = id;

        codecString = codecStr;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                StringBuilder builder = new StringBuilder("<");
                return androidx.compose.animation.StringHashHelpers.appendAndFinish('>', codecString, builder);
            default:
                return super.toString();
        }
    }

    /**
     * Skips two bytes. The profile is the upper seven bits of the next byte, and the six-bit level
     * joins that byte's low bit with the top five bits of the following byte. Example: bytes 0x10
     * and 0x30 give profile 8 and level 6, so the result is hev1.08.06.
     */
    public static CodecInfo parseCodec(ParsableByteArray parser) {
        parser.skipBytes(2);
        int temp = parser.readUnsignedByte();

        int profile_idc = temp >> 1;
        int level_idc = ((parser.readUnsignedByte() >> 3) & 0x1F) | ((temp & 0x1) << 5);

        String prefix;
        if (profile_idc == 4 || profile_idc == 5 || profile_idc == 7) {
            prefix = "dvhe";
        } else if (profile_idc == 8) {
            prefix = "hev1";
        } else if (profile_idc == 9) {
            prefix = "avc3";
        } else {
            return null;
        }
        // Only the level gets a leading zero, and only below 10. Example: level 33 gives
        // hev1.08.33.
        String codec = prefix + ".0" + profile_idc + (level_idc >= 10 ? "." : ".0") + level_idc;
        return new CodecInfo(codec, 2);
    }
}
