package io.privonor.sdk.internal;

import io.privonor.sdk.custom.AppDetails;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * A Class that represents a Playtime App with more details.
 */
public final class PlaytimePartnerApp extends PlaytimeAppBase {

    /**
     * Package-private, so instances come only from inside this package. All state lives in
     * PlaytimeAppBase and this class adds only the nested types.
     */
    PlaytimePartnerApp(String id,
                       String name,
                       String pkg,
                       String icon,
                       String downloadUrl,
                       String description,
                       String shortDesc,
                       Date createdAt,
                       Date updatedAt,
                       Date fromDate,
                       Date toDate,
                       int priority,
                       List<RewardLevel> rewardLevels,
                       PlaytimeStatus status,
                       Promotion promotion,
                       boolean autoAllowAllUsers,
                       String region, String platform,
                       boolean churnFreePromotion, Date churnFreeDate,
                       double factor,
                       String estimatedGainPerHour, String categories, String targetAgeRange,
                       int reviewCount, int averageScore, int maxGain, int initialGain, float ratio, boolean retargetable, AppDetails details) {
        // Arguments must stay in the base constructor's order. Many neighbours share a type
        // (String, Date, int), so a swap still compiles and silently mixes up fields.
        super(id, name, pkg, icon, downloadUrl, description, shortDesc, createdAt, updatedAt,
                fromDate, toDate, priority, rewardLevels, status, promotion, autoAllowAllUsers, region, platform,
                churnFreePromotion, churnFreeDate, factor, estimatedGainPerHour, categories, targetAgeRange,
                reviewCount, averageScore, maxGain, initialGain, ratio, retargetable, details);
    }

    /**
     * Promotion of a PlaytimePartnerApp
     * <p>
     * A promotion is a description of the actual benefit for a user when installing a PlaytimePartnerApp.
     */
    public static final class Promotion {
        private final String name;
        private final String description;

        public Promotion(JSONObject jObj) {
            // optString yields an empty string for an absent key, so neither field is null after
            // construction. Keys are case-sensitive.
            name = jObj.optString("Name");
            description = jObj.optString("Description");
        }

        /**
         * Returns the description of the promotion.
         *
         * @return the description or an empty string if there is none
         */
        public String getDescription() {
            return description;
        }

        /**
         * Returns the name of the promotion.
         *
         * @return the name or an empty string if there is none
         */
        public String getName() {
            return name;
        }
    }

    /**
     * Level of a Playtime reward.
     */
    public static final class RewardLevel implements Comparable<RewardLevel> {
        private final int level;
        private final long seconds;
        private final long value;
        private final Date rewardedAt;
        private final String label;

        /**
         * Creates a new instance.
         *
         * @param level      the level number
         * @param seconds    the seconds the user has to play
         * @param value      the reward value
         * @param label      the label for this level
         * @param rewardedAt When the reward was given, maybe <tt>null</tt>.
         */
        RewardLevel(int level, long seconds, long value, String label, Date rewardedAt) {
            // A null rewardedAt means this level has not been rewarded yet.
            this.level = level;
            this.seconds = seconds;
            this.value = value;
            this.label = label;
            this.rewardedAt = rewardedAt;
        }

        final String getLabel() {
            return label;
        }

        /**
         * Returns the level number.
         *
         * @return the level number
         */
        public int getLevel() {
            return level;
        }

        /**
         * Returns the date the reward was given.
         * <p>
         * If the reward was not given yet, the method returns <tt>null</tt>.
         *
         * @return the date or <tt>null</tt>
         */
        public Date getRewardedAt() {
            return rewardedAt;
        }

        /**
         * Returns the seconds the user has to play to get the reward.
         *
         * @return the seconds
         */
        public long getSeconds() {
            return seconds;
        }

        /**
         * Returns the value of the rewarded level.
         *
         * @return the reward value
         */
        public long getValue() {
            return value;
        }

        /**
         * Ordering uses the level number only. Seconds, value, label and rewardedAt are ignored,
         * so two entries with the same level compare as equal, and a sorted set keeps just one of
         * them.
         */
        @Override
        @SuppressWarnings("ImplicitNumericConversion")
        public int compareTo(RewardLevel o) {
            return PlaytimeUtils.compare(this.level, o.level);
        }
    }

    /**
     * Listener that can be registered on a viewing operation.
     */
    public interface ViewListener {
        /**
         * Is called when the app, which should get viewed, is currently being viewed by the user.
         */
        void onAlreadyViewing();

        /**
         * Is called if an error occurs during viewing the partner app.
         */
        void onError();

        /**
         * Is called when the viewing operation finished successfully.
         */
        void onFinished();
    }

    /**
     * Mirrors ViewListener for click operations, with the same three outcomes: already in
     * progress, error, finished.
     */
    public interface ClickListener {
        /**
         * Is called when the app, which should get clicked, is currently being clicked by the user.
         */
        void onAlreadyClicking();

        /**
         * Is called if an error occurs during clicking the app.
         */
        void onError();

        /**
         * Is called when the click operation finished successfully.
         */
        void onFinished();
    }
}
