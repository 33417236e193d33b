/*
 * Binds a list of LoginDeviceInfo entries to RecyclerView rows that show each device's name, OS
 * text, last active time and an icon. The row whose deviceId equals Global.deviceId is marked
 * active and hides its logout control. Every other row shows that control, and a click on it hands
 * the row's entry to onChooseLogout.
 */
package com.norrolin.lichviet.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norrolin.lichviet.khamphaold.global.Global
import com.norrolin.lichviet.model.LoginDeviceInfo
import com.norrolin.lichviet.util.TimeUtils
import com.minotro.lichvietnam.R

import java.util.Locale

class DevicesManagerAdapter(
  var context: Context,
  private val listDevices: ArrayList<LoginDeviceInfo>,
  var onChooseLogout: ((LoginDeviceInfo) -> Unit)
) : RecyclerView.Adapter<DevicesManagerAdapter.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_device_info,
            parent,
            false
        )
    )
  }

  override fun getItemCount(): Int {
    return listDevices.size
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val item = listDevices[position]
    holder.tvDeviceInfo.text = item.deviceInfo

    // The icon is chosen from osInfo and deviceInfo only when both are non-empty. This check is what keeps
    // the !! reads of either field below from throwing.
    if (!TextUtils.isEmpty(item.osInfo) && !TextUtils.isEmpty(item.deviceInfo)) {
      // Matching ignores case by lowercasing with the default locale, and the Android test runs
      // first, so an osInfo of "iOS 17" falls through to the iOS branch.
      if (item.osInfo!!.lowercase(Locale.getDefault()).contains("android")) {
        holder.iconDevice.setImageResource(R.drawable.device_android)
      } else if (item.osInfo!!.lowercase(Locale.getDefault()).contains("ios") ||
          item.deviceInfo!!.lowercase(Locale.getDefault()).contains(
              "iphone"
          ) ||
          item.osInfo!!.lowercase(Locale.getDefault()).contains("iphone") ||
          item.deviceInfo!!.lowercase(Locale.getDefault()).contains("ios")
      ) {
        holder.iconDevice.setImageResource(R.drawable.device_ios)
      } else {
        holder.iconDevice.setImageResource(R.drawable.device_android)
      }
    } else {
      // Rows with an unrecognised or empty osInfo or deviceInfo fall back to the Android icon.
      holder.iconDevice.setImageResource(R.drawable.device_android)
    }

    val idEval = Global.deviceId
    var osInfo = ""

    // A row counts as the current device only when both ids are non-empty and equal, so two empty
    // ids never match.
    if (!TextUtils.isEmpty(item.deviceId) &&
        !TextUtils.isEmpty(idEval) && idEval == item.deviceId
    ) {
      holder.tvActive.visibility = View.VISIBLE
      holder.layoutLogout.visibility = View.GONE
      // For the current device, " - " is appended to the OS text as a separator before the active
      // label.
      osInfo = item.osInfo + " - "
    } else {
      holder.tvActive.visibility = View.GONE
      holder.layoutLogout.visibility = View.VISIBLE
      osInfo = item.osInfo ?: ""
    }

    holder.tvDeviceOs.text = osInfo

    if (!TextUtils.isEmpty(item.lastActiveTime)) {
      // The stored time is reformatted to "HH:mm:ss dd/MM/yyyy" and split on its single space, so
      // index 0 holds the time and index 1 holds the date.
      val lastActivityInfo =
        TimeUtils.convertDateToDate(item.lastActiveTime, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss dd/MM/yyyy")!!.split(" ")
      val lastActivityText: String = "${lastActivityInfo[0]} ngày ${lastActivityInfo[1]}"
      holder.tvTimeActive.text = "Thời gian hoạt động gần đây nhất\n${lastActivityText}"
    } else {
      holder.tvTimeActive.text = ""
    }

    // The listener is set again on every bind, so a recycled holder reports the item it currently
    // shows.
    holder.layoutLogout.setOnClickListener {
      onChooseLogout.invoke(item)
    }
  }

  /**
   * Looks up the row's views once per inflated layout, so binding does not repeat findViewById.
   */
  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tvDeviceInfo: TextView = itemView.findViewById(R.id.tv_device_info)
    var tvDeviceOs: TextView = itemView.findViewById(R.id.tv_device_os)
    var tvTimeActive: TextView = itemView.findViewById(R.id.tv_time_active)
    var tvActive: TextView = itemView.findViewById(R.id.tv_active)
    var iconDevice: ImageView = itemView.findViewById(R.id.icon_device)
    var layoutLogout: LinearLayout = itemView.findViewById(R.id.layout_logout)
  }

}
