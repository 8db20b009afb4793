/*
 * Holds three values: a consecutive-day count, a float reward amount and an integer reward type,
 * each set and read through plain accessors.
 */
package com.belsavel.app.bean;

public class ApplySignBean {
    private int continue_days;
    /**
     * As a float, an amount such as 0.1 is stored only approximately.
     */
    private float reward_amount;
    private int reward_type;

    public int getContinue_days() {
        return continue_days;
    }

    public float getReward_amount() {
        return reward_amount;
    }

    public int getReward_type() {
        return reward_type;
    }

    public void setContinue_days(int continue_days) {
        this.continue_days = continue_days;
    }

    public void setReward_amount(float reward_amount) {
        this.reward_amount = reward_amount;
    }

    public void setReward_type(int reward_type) {
        this.reward_type = reward_type;
    }
}
