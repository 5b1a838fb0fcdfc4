/*
 * Keeps its own list of places and inflates one data-bound row for each. addAll appends rather
 * than replaces, so showing a fresh result set takes a clear first. Every change calls
 * notifyDataSetChanged, which redraws all rows.
 */
package places

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlaceItemBaseBinding
import br.com.selrerex.android.R
import br.com.selrerex.data.model.GooglePlace

/**
 * Address search results; a tap on a row hands its place to [onPlaceClicked].
 */
class PlaceAdapter(private val onPlaceClicked: (GooglePlace) -> Unit) :
    RecyclerView.Adapter<PlaceAdapter.ViewHolder>() {

  private val places = mutableListOf<GooglePlace>()

  fun clear() {
    places.clear()
    notifyDataSetChanged()
  }

  fun addAll(items: List<GooglePlace>) {
    places.addAll(items)
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = places.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding = DataBindingUtil.inflate<PlaceItemBaseBinding>(
        LayoutInflater.from(parent.context), R.layout.list_item_place_prediction, parent, false)
    return ViewHolder(binding)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val place = places[position]
    // 4 is the id of the place variable.
    holder.binding.setVariable(4, place)
    // executePendingBindings applies the new place right away, so a recycled row does not briefly
    // show the previous place.
    holder.binding.executePendingBindings()
    // The listener captures this row's place, so it is replaced on every bind to follow recycling.
    holder.itemView.setOnClickListener { onPlaceClicked(place) }
  }

  class ViewHolder(val binding: PlaceItemBaseBinding) : RecyclerView.ViewHolder(binding.root)
}
