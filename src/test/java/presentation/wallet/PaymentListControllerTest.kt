package presentation.wallet

import app.widgets.LoadMoreListener
import org.junit.Assert.assertEquals
import org.junit.Test
import testing.AppTest

class PaymentListControllerTest : AppTest() {

    @Test
    fun loadsMoreNearTheEndWhileIdleAndNotAtTheEnd() {
        var loads = 0
        val endless = LoadMoreListener { loads++ }
        val controller = PaymentListController({ _, _ -> }, { }, { }, endless)

        // rows are reported as they are bound: within 5 of the end asks for more
        endless.onScrolled(14, 20)
        assertEquals(0, loads)
        endless.onScrolled(15, 20)
        assertEquals(1, loads)

        controller.setLoading(true)
        endless.onScrolled(19, 20)
        controller.setLoading(false)
        controller.setEndReached(true)
        endless.onScrolled(19, 20)
        assertEquals(1, loads)

        controller.setEndReached(false)
        endless.onScrolled(19, 20)
        assertEquals(2, loads)
    }
}
