// Stand-in for media3's AudioAttributes (not served): content type and usage, and the framework
// AudioAttributes they make (getAudioAttributesV21().audioAttributes).
package androidx.media3.common;

/**
 * Holds only content type and usage; media3's AudioAttributes also carries flags, capture policy
 * and spatialization behavior, which the framework attributes built here leave at their defaults.
 */
public final class AudioAttributes {
    public final int contentType;
    public final int usage;

    private AudioAttributes(int contentType, int usage) {
        this.contentType = contentType;
        this.usage = usage;
    }

    public AudioAttributesV21 getAudioAttributesV21() {
        return new AudioAttributesV21(new android.media.AudioAttributes.Builder()
                .setContentType(contentType).setUsage(usage).build());
    }

    public static final class AudioAttributesV21 {
        public final android.media.AudioAttributes audioAttributes;

        AudioAttributesV21(android.media.AudioAttributes audioAttributes) {
            this.audioAttributes = audioAttributes;
        }
    }

    public static final class Builder {
        private int contentType;
        private int usage = C.USAGE_MEDIA;

        public Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setUsage(int usage) {
            this.usage = usage;
            return this;
        }

        public AudioAttributes build() {
            return new AudioAttributes(contentType, usage);
        }
    }
}
