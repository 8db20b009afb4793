// Stand-in for the bank card lookup host (ccdcapi.alipay.com) that AddBankActivity asks, served by
// the backend stand-in (see StandInServer) once ServerUrls.localCardInfoHost points the app here.
// validateAndCacheCardInfo.json tells the bank code and card type of a card number from the seeded
// table of card number prefixes (cardBins); a number that no prefix starts is not validated. The
// reply is the lookup's own JSON, with no envelope.
package com.belsavel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class CardBinRoutes {
    private final State state;

    CardBinRoutes(State state) {
        this.state = state;
    }

    void register(StandInServer server) {
        server.bareRoute("validateAndCacheCardInfo.json", r -> {
            String number = r.get("cardNo");
            JsonObject bin = binOf(state, number);
            JsonObject info = new JsonObject();
            info.addProperty("key", number);
            info.addProperty("stat", "ok");
            info.addProperty("validated", bin != null);
            JsonArray messages = new JsonArray();
            if (bin == null) {
                JsonObject message = new JsonObject();
                message.addProperty("errorCodes", "CARD_BIN_NOT_MATCH");
                message.addProperty("name", "cardNo");
                messages.add(message);
            } else {
                info.add("bank", bin.get("bank"));
                info.add("cardType", bin.get("cardType"));
            }
            info.add("messages", messages);
            return info;
        });
    }

    /** The table's entry whose prefix the card number starts with; null for none. */
    static JsonObject binOf(State state, String number) {
        for (com.google.gson.JsonElement e : state.seed.getAsJsonArray("cardBins")) {
            if (number.startsWith(e.getAsJsonObject().get("prefix").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }
}
