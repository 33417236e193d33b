package com.norrolin.lichviet.util

import com.google.gson.reflect.TypeToken
import com.norrolin.lichviet.model.GetSignalListResult

/**
 * Subclassing keeps the full generic list type, which erasure would otherwise drop for Gson.
 */
class SignalListTypeToken : TypeToken<ArrayList<GetSignalListResult.SignalModel>>()
