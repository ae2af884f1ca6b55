package io.privonor.sdk.internal;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlaytimePromoEvent {
    private final double factor;
    private final Date startDate;
    private final Date endDate;

    PlaytimePromoEvent(double factor, Date startDate, Date endDate) {
        this.factor = factor;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Checks only the factor and that both dates exist, not the current time; isRunningNow adds
     * the time window. A factor of exactly 1, the JSON default, never counts as active.
     */
    final boolean isActive() {
        return factor > 1 && startDate != null && endDate != null;
    }

    /**
     * Returns the end date of this promo event.
     *
     * @return the end of a promo event or <tt>null</tt>
     */
    public Date getEndDate() {
        return endDate;
    }

    /**
     * Returns the factor of this promo event.
     *
     * @return the factor of a promo event, <tt>1</tt> by default
     */
    public double getFactor() {
        return factor;
    }

    /**
     * Returns the start date of this promo event.
     *
     * @return the start of a promo event or <tt>null</tt>
     */
    public Date getStartDate() {
        return startDate;
    }

    /**
     * Returns <tt>true</tt> if this promo event is currently running.
     *
     * @return whether this promo event is running
     */
    public boolean isRunningNow() {
        Date now = new Date();
        // Both bounds are exclusive, so a now equal to the start or end millisecond is not
        // running.
        return startDate != null && endDate != null && factor > 1 && now.after(startDate) && now.before(endDate);
    }

    PlaytimePromoEvent(JSONObject jObj) throws JSONException {
        // A missing boost factor becomes 1, so the event stays inactive.
        this.factor = jObj.optDouble("EventBoostFactor", 1);
        // A missing date key passes null to parseDate.
        this.startDate = PlaytimeUtils.parseDate(jObj.optString("EventBoostStartDate", null));
        this.endDate = PlaytimeUtils.parseDate(jObj.optString("EventBoostStopDate", null));
    }
}
