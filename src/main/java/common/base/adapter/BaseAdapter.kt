package common.base.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * T names the items the adapter shows.
 */
abstract class BaseAdapter<VH : RecyclerView.ViewHolder, T> : RecyclerView.Adapter<VH>()
