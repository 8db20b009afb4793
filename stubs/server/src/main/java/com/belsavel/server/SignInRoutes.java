// Part of the backend stand-in (see StandInServer): daily sign-in. The seven days of the streak's
// current round with their rewards, and the day's sign-in, which adds its reward to the user's
// points (integral). One sign-in a day.
package com.belsavel.server;

import com.belsavel.server.StandInServer.Fail;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Locale;
import java.util.Set;

class SignInRoutes {
    private final State state;

    SignInRoutes(State state) {
        this.state = state;
    }

    void register(StandInServer server) {
        server.route("sign/info", r -> info(state.userOf(r)));
        server.route("sign/apply", r -> {
            State.User user = state.userOf(r);
            LocalDate today = LocalDate.now();
            if (!state.signInsOf(user.phone).add(today)) throw new Fail(400, "今天已经签到过了");
            int streak = streak(state.signInsOf(user.phone), today);
            int reward = reward(streak - 1);
            user.info.addProperty("integral", user.info.get("integral").getAsDouble() + reward);
            JsonObject applied = new JsonObject();
            applied.addProperty("continue_days", streak);
            applied.addProperty("reward_amount", reward);
            applied.addProperty("reward_type", 1);
            return applied;
        });
    }

    /** SignInInfoBean: the round's days (today's named 今天), the streak, and the user's points. */
    private JsonObject info(State.User user) {
        Set<LocalDate> days = state.signInsOf(user.phone);
        LocalDate today = LocalDate.now();
        boolean signedToday = days.contains(today);
        int streak = streak(days, signedToday ? today : today.minusDays(1));
        LocalDate first = today.minusDays(signedToday ? (streak - 1) % 7 : streak % 7);
        JsonArray round = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate day = first.plusDays(i);
            JsonObject data = new JsonObject();
            data.addProperty("date", day.equals(today) ? "今天" : day.getMonthValue() + "." + day.getDayOfMonth());
            data.addProperty("sign", days.contains(day));
            data.addProperty("reward", reward(i));
            round.add(data);
        }
        JsonObject signInfo = new JsonObject();
        signInfo.addProperty("continue_days", streak);
        signInfo.addProperty("today_sign", signedToday);
        signInfo.add("sign_data", round);
        JsonObject userInfo = new JsonObject();
        userInfo.add("avatar", user.info.get("avatar"));
        userInfo.add("nick_name", user.info.get("nickName"));
        userInfo.addProperty("integral", String.format(Locale.ROOT, "%.0f", user.info.get("integral").getAsDouble()));
        userInfo.addProperty("money", String.format(Locale.ROOT, "%.2f", user.info.get("money").getAsDouble()));
        JsonObject info = new JsonObject();
        info.add("sign_info", signInfo);
        info.add("user_info", userInfo);
        return info;
    }

    /** The reward of the n-th day (from 0) of a seven-day round. */
    int reward(int day) {
        JsonArray rewards = state.seed.getAsJsonObject("signIn").getAsJsonArray("rewards");
        return rewards.get(day % rewards.size()).getAsInt();
    }

    /** The days signed in a row up to and including last. */
    static int streak(Set<LocalDate> days, LocalDate last) {
        int n = 0;
        while (days.contains(last.minusDays(n))) n++;
        return n;
    }
}
