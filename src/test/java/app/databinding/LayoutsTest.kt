package app.databinding

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import br.com.selrerex.DataBinderMapperImpl
import br.com.selrerex.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest

class LayoutsTest : AppTest() {

    @Test
    fun everyMappedLayoutInflatesIntoItsBindingWithItsViews() {
        val inflater = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().layoutInflater
        val mapper = DataBinderMapperImpl()
        val layouts = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") != 0 }
        assertEquals(49, layouts.size)
        for (layout in layouts) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout.getInt(null), null, false)
            val missing = generateSequence<Class<*>>(binding.javaClass) { it.superclass }
                .takeWhile { it != ViewDataBinding::class.java }
                .flatMap { it.declaredFields.asSequence() }
                .filter { View::class.java.isAssignableFrom(it.type) || ViewDataBinding::class.java.isAssignableFrom(it.type) }
                .filter { it.isAccessible = true; it.get(binding) == null }
                .map { it.name }.toList()
            assertEquals(layout.name, emptyList<String>(), missing)
        }
    }
}
