/*
 * Carries optional colours and background shape for CountdownView. The Builder collects them and
 * build() wraps the builder. CountdownView.applyStyle then copies each non-null value into its own
 * fields before redrawing the colours. Unlike CountdownConfig, it never changes which units are
 * shown.
 */
package com.calverex.common.widget.countdownview;

/**
 * Colours of a {@link CountdownView}: the digits, the separators between them and the rounded
 * background behind each number. A null value keeps what the view has.
 */
public final class CountdownStyle {
    /**
     * Kept by reference, so later builder calls still change what the getters return.
     */
    private final Builder builder;

    private CountdownStyle(Builder builder) {
        this.builder = builder;
    }

    public final Integer getTimeTextColor() {
        return builder.timeTextColor;
    }

    public final Integer getSuffixTextColor() {
        return builder.suffixTextColor;
    }

    public final BackgroundInfo getBackgroundInfo() {
        return builder.backgroundInfo;
    }

    public static final class Builder {
        private Integer timeTextColor;
        private Integer suffixTextColor;
        private BackgroundInfo backgroundInfo;

        /**
         * Takes a primitive int, so once this is called the colour can't be set back to null
         * through this builder; the same holds for the suffix colour.
         */
        public final Builder setTimeTextColor(int color) {
            this.timeTextColor = color;
            return this;
        }

        public final Builder setSuffixTextColor(int color) {
            this.suffixTextColor = color;
            return this;
        }

        public final Builder setBackgroundInfo(BackgroundInfo backgroundInfo) {
            this.backgroundInfo = backgroundInfo;
            return this;
        }

        public final CountdownStyle build() {
            return new CountdownStyle(this);
        }
    }

    /**
     * The background behind each number: its colour and corner radius in dp.
     */
    public static final class BackgroundInfo {
        private Integer color;
        /**
         * Given in dp. applyStyle multiplies it by the display density, e.g. 4f on a density of 3
         * gives a 12 px corner radius.
         */
        private Float radius;

        public final BackgroundInfo setColor(Integer color) {
            this.color = color;
            return this;
        }

        public final BackgroundInfo setRadius(Float radius) {
            this.radius = radius;
            return this;
        }

        public final Integer getColor() {
            return color;
        }

        public final Float getRadius() {
            return radius;
        }
    }
}
