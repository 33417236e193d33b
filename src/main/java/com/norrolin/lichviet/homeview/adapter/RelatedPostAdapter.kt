/*
 * Shows a list of related posts in a RecyclerView, each row inflated from item_related_post and
 * held by a ViewHolder. onBindViewHolder checks each item's runtime type: FeatureArticleModel,
 * FunFactModel and PhotoReportageModel set the title and, when an image path is present, load it
 * through the ImageLoader singleton. Items of any other type leave the recycled row's views as
 * they were. Each bind also sets the row's margins so that only the first row gets a leading
 * inset, and it forwards taps to the optional listener with the bound position.
 */
package com.norrolin.lichviet.homeview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nostra13.universalimageloader.core.ImageLoader
import com.norrolin.lichviet.homeview.feature_article.model.FeatureArticleModel
import com.norrolin.lichviet.homeview.funfact.model.FunFactModel
import com.norrolin.lichviet.homeview.photoreportage.model.PhotoReportageModel
import com.norrolin.lichviet.interfaces.OnItemClickListener
import com.norrolin.lichviet.util.Utils
import com.minotro.lichvietnam.R

/**
 * T is not constrained, so only the three model types checked in onBindViewHolder fill a row. The
 * list is kept by reference, so the caller must notify the adapter after changing it.
 */
class RelatedPostAdapter<T>(
        var mContext: Context,
        var listFeatureData: ArrayList<T>,
        var onItemClickListener: OnItemClickListener?
) : RecyclerView.Adapter<RelatedPostAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with attachToRoot false makes the RecyclerView supply the row's layout
        // params, which onBindViewHolder later casts to RecyclerView.LayoutParams.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_related_post, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = listFeatureData.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The when has no else branch, so a row bound to an unmatched type keeps the title and
        // image of whatever item it showed before.
        val itemData = getItem(position)
        when {
            itemData is FeatureArticleModel -> {
                holder.tvTitle.text = itemData.title
                try {
                    // This is a mutable copy so a relative path can be prefixed without touching
                    // the model.
                    var imageUrl = itemData.imageUrl
                    if (!imageUrl.isNullOrBlank()) {
                        // Relative paths are served from the CDN host
                        if (!imageUrl.contains("http")) {
                            // For example, a path of "/img/a.jpg" becomes the CDN host string
                            // followed by "/img/a.jpg". A value containing "http" anywhere is
                            // passed through unchanged.
                            imageUrl = "http://cdn.media-host.example$imageUrl"
                        }
                        if (ImageLoader.getInstance() != null) {
                            ImageLoader.getInstance().displayImage(imageUrl, holder.imgPost, Utils.optionsCoverRelax)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Unlike feature articles, this path is always prefixed with the host, and the display
            // options come from Utils.getCurrentDefault for the item's categoryId.
            itemData is FunFactModel -> {
                holder.tvTitle.text = itemData.title
                if (!itemData.imageUrl.isNullOrBlank()) {
                    try {
                        if (ImageLoader.getInstance() != null) {
                            ImageLoader.getInstance().displayImage("http://cdn.media-host.example${itemData.imageUrl}", holder.imgPost, Utils.getCurrentDefault(itemData.categoryId))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            // This is handled the same way as FunFactModel: the path is always host-prefixed and
            // the options are chosen by categoryId.
            itemData is PhotoReportageModel -> {
                holder.tvTitle.text = itemData.title
                if (!itemData.imageUrl.isNullOrBlank()) {
                    try {
                        if (ImageLoader.getInstance() != null) {
                            ImageLoader.getInstance().displayImage("http://cdn.media-host.example${itemData.imageUrl}", holder.imgPost, Utils.getCurrentDefault(itemData.categoryId))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }

        // Worked example: position 0 gets 15dp left and 15dp right, and position 3 gets 0 left and
        // 15dp right, so neighbouring rows sit 15dp apart. The explicit 0 is needed because a
        // recycled view may still carry the first row's margin.
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        if (position == 0) {
            params.leftMargin = Utils.convertDpToPixel(15f, mContext)
        } else {
            params.leftMargin = 0
        }
        params.rightMargin = Utils.convertDpToPixel(15f, mContext)
        // Reassigning layoutParams makes the view lay itself out again with the new margins.
        holder.itemView.layoutParams = params

        // Each bind replaces the previous listener and captures the position at bind time. With a
        // null listener, taps do nothing.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(position)
        }
    }

    /**
     * An out-of-range position throws IndexOutOfBoundsException from the list.
     */
    fun getItem(position: Int) = listFeatureData[position]

    /**
     * The !! makes holder creation throw if the layout lacks tv_title or img_post, instead of
     * failing later during binding.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle = itemView.findViewById<TextView>(R.id.tv_title)!!
        var imgPost = itemView.findViewById<ImageView>(R.id.img_post)!!
    }
}
