package fr.dravaza.meteoagricoleapp.view.widgets

//detailed data point
data class DataPoint(
    val amount: Float,
)
