/*
 * Gson type token that keeps the generic ArrayList<GetSignalListResult.SignalModel> type for
 * deserialisation.
 */
package com.norrolin.lichviet.util

import com.google.gson.reflect.TypeToken
import com.norrolin.lichviet.model.GetSignalListResult

class SignalListTypeToken : TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
}
