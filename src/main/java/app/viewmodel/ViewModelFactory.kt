package app.viewmodel

import Qb.c_2
import extras.d_2
import androidx.lifecycle.p0_2
import androidx.lifecycle.v0_2
import ma.e_2

object ViewModelFactory : v0_2 {
    override fun b(modelClass: c_2<*>, extras: d_2): p0_2 {
        // The extras argument is never read; creation depends only on the model class.
        val javaClass = e_2.J(modelClass)

        return ViewModelInstantiator.createInstance(javaClass)
    }
}
