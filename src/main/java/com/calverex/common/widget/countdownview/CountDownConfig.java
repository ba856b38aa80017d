/*
 * Holds display settings for a countdown view: ConfigBuilder collects values through chained
 * setters, and build() normalizes them before wrapping the builder in a CountDownConfig whose
 * getters read its fields. Normalizing turns out-of-range numbers into null, drops a SegmentStyle
 * that no method has touched, and clears shadow or stroke fields whose enabling flag is not true.
 * A null from any boxed getter means the value was never set or was rejected by build().
 */
package com.calverex.common.widget.countdownview;

/**
 * Read-only front over a finished builder; each getter hands back the builder's field exactly as
 * build() left it.
 */
public final class CountDownConfig {
    /**
     * The builder itself, not a copy, so setter calls made on it after build() show through every
     * getter here.
     */
    private ConfigBuilder config;

    private CountDownConfig(ConfigBuilder config) {
        this.config = config;
    }

    public final Float getCornerRadius() {
        return config.cornerRadius;
    }

    public final Integer getBackgroundColor() {
        return config.backgroundColor;
    }

    public final Boolean getShowDay() {
        return config.showDay;
    }

    public final Float getStrokeWidth() {
        return config.strokeWidth;
    }

    public final Integer getTextColor() {
        return config.textColor;
    }

    public final Boolean getShowHour() {
        return config.showHour;
    }

    public final String getDayUnit() {
        return config.dayUnit;
    }

    public final String getHourUnit() {
        return config.hourUnit;
    }

    public final String getMinuteUnit() {
        return config.minuteUnit;
    }

    public final String getSecondUnit() {
        return config.secondUnit;
    }

    public final String getMillisecondUnit() {
        return config.millisecondUnit;
    }

    public final String getSuffixText() {
        return config.suffixText;
    }

    public final Integer getDisplayMode() {
        return config.displayMode;
    }

    public final Float getDayTextSize() {
        return config.dayTextSize;
    }

    public final Float getHourTextSize() {
        return config.hourTextSize;
    }

    public final Float getMinuteTextSize() {
        return config.minuteTextSize;
    }

    public final Float getSuffixTextSize() {
        return config.suffixTextSize;
    }

    public final Float getHourMarginLeft() {
        return config.hourMarginLeft;
    }

    public final Float getMinuteMarginLeft() {
        return config.minuteMarginLeft;
    }

    public final Float getSecondMarginLeft() {
        return config.secondMarginLeft;
    }

    public final Float getSecondTextSize() {
        return config.secondTextSize;
    }

    public final Float getMillisecondTextSize() {
        return config.millisecondTextSize;
    }

    public final Float getSuffixMarginLeft() {
        return config.suffixMarginLeft;
    }

    /**
     * The builder field is a primitive boolean, so this is boxed and never null; it reads false
     * unless the field was assigned.
     */
    public final Boolean getAutoStart() {
        return config.autoStart;
    }

    public final Boolean getShowMinute() {
        return config.showMinute;
    }

    public final Boolean getShowSecond() {
        return config.showSecond;
    }

    public final Boolean getShowMillisecond() {
        return config.showMillisecond;
    }

    public final Boolean getShowDivider() {
        return config.showDivider;
    }

    public final Boolean getShowSuffix() {
        return config.showSuffix;
    }

    /**
     * Null when no style was set, or when build() dropped a style that no method had changed.
     */
    public final SegmentStyle getStyle() {
        return config.style;
    }

    /**
     * Each setter stores its argument and returns the same builder for chaining; every field that
     * is never set stays null, except autoStart, which stays false.
     */
    public static final class ConfigBuilder {
        private Float hourMarginLeft;
        private Float minuteMarginLeft;
        private Float secondMarginLeft;
        private Float suffixMarginLeft;
        private Float cornerRadius;
        private Integer backgroundColor;
        private Boolean showDay;
        private Float strokeWidth;
        private Integer textColor;
        private Integer displayMode;
        private Boolean showHour;
        private Boolean showMinute;
        private Boolean showSecond;
        private Boolean showMillisecond;
        private Boolean showDivider;
        private Boolean showSuffix;
        private boolean autoStart;
        private SegmentStyle style;
        private String dayUnit;
        private String hourUnit;
        private String minuteUnit;
        private String secondUnit;
        private String millisecondUnit;
        private String suffixText;
        private Float dayTextSize;
        private Float hourTextSize;
        private Float minuteTextSize;
        private Float secondTextSize;
        private Float millisecondTextSize;
        private Float suffixTextSize;

        /**
         * The int is boxed, so once this is called getBackgroundColor never returns null.
         */
        public final ConfigBuilder setBackgroundColor(int arg2) {
            this.backgroundColor = arg2;
            return this;
        }

        public final ConfigBuilder setTextColor(int arg2) {
            this.textColor = arg2;
            return this;
        }

        public final ConfigBuilder setShowMinute(Boolean arg2) {
            this.showMinute = arg2;
            return this;
        }

        public final ConfigBuilder setShowSecond(Boolean arg2) {
            this.showSecond = arg2;
            return this;
        }

        public final ConfigBuilder setShowMillisecond(Boolean arg2) {
            this.showMillisecond = arg2;
            return this;
        }

        public final ConfigBuilder setShowDivider(Boolean arg2) {
            this.showDivider = arg2;
            return this;
        }

        public final ConfigBuilder setShowSuffix(Boolean arg2) {
            this.showSuffix = arg2;
            return this;
        }

        /**
         * The style is kept by reference, and build() may clear fields on this same object, which
         * the caller can still see.
         */
        public final ConfigBuilder setStyle(SegmentStyle arg2) {
            this.style = arg2;
            return this;
        }

        /**
         * Normalizes the builder's own fields in place, then wraps it; calling build() twice runs
         * the same checks on already cleaned values.
         */
        public final CountDownConfig build() {
            // Zero or negative counts as unset: 0f or -2f becomes null, while 4f is kept.
            if(this.cornerRadius != null && this.cornerRadius <= 0f) {
                this.cornerRadius = null;
            }
            if(this.strokeWidth != null && this.strokeWidth <= 0f) {
                this.strokeWidth = null;
            }
            // modified is false only if no setter or clear method ran on the style, so an
            // untouched style is treated as if none was given.
            if(this.style != null && ! this.style.modified) {
                this.style = null;
            }
            if(this.style != null) {
                // A null shadow flag counts as disabled, so shadow alpha and dy are cleared unless
                // the flag is exactly true.
                Boolean isShowShadow = this.style.isShadowEnabled();
                if(isShowShadow == null || ! isShowShadow.booleanValue()) {
                    this.style.clearShadowAlpha();
                    this.style.clearShadowDy();
                }
                // The same variable is reused for the stroke flag; stroke off or null clears
                // stroke colour, stroke width and blur radius together.
                isShowShadow = this.style.isStrokeEnabled();
                if(isShowShadow == null || ! isShowShadow.booleanValue()) {
                    this.style.clearStrokeColor();
                    this.style.clearStrokeWidth();
                    this.style.clearBlurRadius();
                }
                // A shadow radius of zero or below is cleared whatever the shadow flag says; 3f is
                // kept, 0f is removed.
                if(this.style.getShadowRadius() != null && this.style.getShadowRadius() <= 0f) {
                    this.style.clearShadowRadius();
                }
            }
            // Only 0, 1 and 2 are kept: -1 or 3 becomes null, 2 passes.
            if(this.displayMode != null && (this.displayMode < 0 || this.displayMode > 2)) {
                this.displayMode = null;
            }
            return new CountDownConfig(this);
        }
    }

    /**
     * Shadow and stroke settings for the countdown segments; every mutator, the clear methods
     * included, marks the style as modified.
     */
    public static final class SegmentStyle {
        private Float blurRadius;
        private Float shadowDy;
        private Integer shadowColor;
        private Float shadowDx;
        private Float shadowRadius;
        private Float strokeWidth;
        private Boolean shadowEnabled;
        private Integer shadowAlpha;
        private Boolean strokeEnabled;
        private Integer strokeColor;
        /**
         * Read by build() to decide whether the style survives; the clear calls made inside
         * build() also set it.
         */
        private boolean modified = false;

        public final SegmentStyle setShadowColor(Integer arg2) {
            this.modified = true;
            this.shadowColor = arg2;
            return this;
        }

        public final SegmentStyle clearShadowRadius() {
            this.modified = true;
            this.shadowRadius = null;
            return this;
        }

        public final SegmentStyle setShadowDx(Float arg2) {
            this.modified = true;
            this.shadowDx = arg2;
            return this;
        }

        public final SegmentStyle clearShadowDy() {
            this.modified = true;
            this.shadowDy = null;
            return this;
        }

        public final SegmentStyle clearShadowAlpha() {
            this.modified = true;
            this.shadowAlpha = null;
            return this;
        }

        public final SegmentStyle clearBlurRadius() {
            this.modified = true;
            this.blurRadius = null;
            return this;
        }

        public final SegmentStyle clearStrokeColor() {
            this.modified = true;
            this.strokeColor = null;
            return this;
        }

        public final SegmentStyle clearStrokeWidth() {
            this.modified = true;
            this.strokeWidth = null;
            return this;
        }

        public final Integer getShadowColor() {
            return this.shadowColor;
        }

        public final Integer getShadowAlpha() {
            return this.shadowAlpha;
        }

        public final Float getShadowDy() {
            return this.shadowDy;
        }

        /**
         * May return null; build() treats null the same as false.
         */
        public final Boolean isShadowEnabled() {
            return this.shadowEnabled;
        }

        public final Float getShadowDx() {
            return this.shadowDx;
        }

        public final Float getShadowRadius() {
            return this.shadowRadius;
        }

        public final Boolean isStrokeEnabled() {
            return this.strokeEnabled;
        }

        public final Integer getStrokeColor() {
            return this.strokeColor;
        }

        public final Float getBlurRadius() {
            return this.blurRadius;
        }

        public final Float getStrokeWidth() {
            return this.strokeWidth;
        }
    }

}
