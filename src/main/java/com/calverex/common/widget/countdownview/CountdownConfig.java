/*
 * Carries optional display settings for CountdownView: which units to show and the digit colour.
 * The caller fills a Builder and calls build(). CountdownView.applyConfig then reads each getter
 * and overwrites its own field only where the value is non-null, so an empty config changes
 * nothing. Every field is boxed, so null can stand for unset.
 */
package com.calverex.common.widget.countdownview;

/**
 * Which time units a {@link CountdownView} shows and the colour of its digits. A null value keeps
 * what the view has.
 */
public final class CountdownConfig {
    /**
     * Held by reference, not copied, so setters called on the builder after build() still show
     * through this config's getters.
     */
    private final Builder builder;

    private CountdownConfig(Builder builder) {
        this.builder = builder;
    }

    public final Boolean getShowDay() {
        return builder.showDay;
    }

    public final Boolean getShowHour() {
        return builder.showHour;
    }

    public final Boolean getShowMinute() {
        return builder.showMinute;
    }

    public final Boolean getShowSecond() {
        return builder.showSecond;
    }

    public final Boolean getShowMillisecond() {
        return builder.showMillisecond;
    }

    public final ColorInfo getColorInfo() {
        return builder.colorInfo;
    }

    /**
     * Fields start null, and only the setters that are called give a value. A setter passed null
     * puts that field back to unset.
     */
    public static final class Builder {
        private Boolean showDay;
        private Boolean showHour;
        private Boolean showMinute;
        private Boolean showSecond;
        private Boolean showMillisecond;
        private ColorInfo colorInfo;

        public final Builder setColorInfo(ColorInfo colorInfo) {
            this.colorInfo = colorInfo;
            return this;
        }

        public final Builder setShowDay(Boolean showDay) {
            this.showDay = showDay;
            return this;
        }

        public final Builder setShowHour(Boolean showHour) {
            this.showHour = showHour;
            return this;
        }

        public final Builder setShowMinute(Boolean showMinute) {
            this.showMinute = showMinute;
            return this;
        }

        public final Builder setShowSecond(Boolean showSecond) {
            this.showSecond = showSecond;
            return this;
        }

        public final Builder setShowMillisecond(Boolean showMillisecond) {
            this.showMillisecond = showMillisecond;
            return this;
        }

        public final CountdownConfig build() {
            return new CountdownConfig(this);
        }
    }

    /**
     * Colour of the digits.
     */
    public static final class ColorInfo {
        /**
         * CountdownView.applyConfig uses a non-null color only as the digit text colour;
         * backgrounds and separators are left alone.
         */
        private Integer color;

        public final ColorInfo setColor(Integer color) {
            this.color = color;
            return this;
        }

        public final Integer getColor() {
            return color;
        }
    }
}
