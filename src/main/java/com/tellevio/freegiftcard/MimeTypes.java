package com.tellevio.freegiftcard;

/**
 * Helper methods for MIME types.
 */
public final class MimeTypes {

    /**
     * Returns whether the given mime type is audio.
     *
     * @param mimeType The mime type.
     * @return Whether the mime type is audio.
     */
    public static boolean isAudio(String mimeType) {
        return "audio".equals(getTopLevelType(mimeType));
    }

    public static boolean isVideo(String mimeType) {
        return "video".equals(getTopLevelType(mimeType));
    }


    /**
     * Returns the top-level type of {@code mimeType}.
     *
     * @param mimeType The mimeType whose top-level type is required.
     * @return The top-level type.
     */
    public static String getTopLevelType(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        int indexOfSlash = mimeType.indexOf('/');
        if (indexOfSlash == -1) {
            throw new IllegalArgumentException("Invalid mime type: " + mimeType);
        }
        return mimeType.substring(0, indexOfSlash);
    }

}
