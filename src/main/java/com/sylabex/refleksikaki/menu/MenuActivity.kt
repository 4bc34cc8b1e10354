/*
 * Shows a scrollable list of 37 body-part entries under a banner ad; tapping an entry opens a
 * dialog with that entry's name, description and picture. Three parallel arrays hold the content,
 * and the list's click position is the shared index into all of them. The adapter is created first
 * in onCreate, and then the presenter is built and started; initView loads the ad and fills the
 * adapter with the titles, and initListener attaches the click handler. The options menu offers
 * sharing a text message, opening the store page and an about dialog.
 */
package com.sylabex.refleksikaki.menu

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.sylabex.refleksikaki.R
import com.sylabex.refleksikaki.base.BaseActivity
import com.sylabex.refleksikaki.base.BaseListAdapter

class MenuActivity : BaseActivity(), MenuView {

    /**
     * Assigned in onCreate, so it must not be read before that.
     */
    lateinit var presenter: MenuPresenter
    /**
     * Created in onCreate before the presenter starts, because initView and initListener
     * dereference it with !! and would throw if it were still null.
     */
    private var adapter: MenuAdapter? = null
    private var rvList: RecyclerView? = null
    private var popupWindow: PopupWindow? = null

    companion object {
        var instance: MenuActivity? = null

        /**
         * Launches this screen with an explicit intent from any context. The main screen calls it
         * after its interstitial closes, after an interstitial fails to show, or when it has no
         * interstitial to show.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MenuActivity::class.java))
        }
    }

    /**
     * Entry names shown as list rows. Index i must describe the same entry as deskripsi[i] and
     * img[i]; all three arrays hold 37 elements, so inserting or removing one without the others
     * shifts every later pairing.
     */
    private val title = arrayOf("Kepala",
        "Sinus",
        "Dahi",
        "Otak Kecil",
        "Kelenjar Di Bawah Otak",
        "Pelipis",
        "Hidung",
        "Leher",
        "Mata",
        "Telinga",
        "Bahu",
        "Otot Trapeszius",
        "Kelenjar Tiroid",
        "Kelenjar Paratiroid",
        "Paru-Paru",
        "Lambung",
        "Usus 12 Jari",
        "Pankreas",
        "Lever",
        "Kandung Empedu",
        "Serabut Saraf Lambung",
        "Kelenjar Adrenal",
        "Ginjal",
        "Saluran Kencing",
        "Kandung Kencing",
        "Usus Kecil",
        "Usus Buntu",
        "Katup Ileosekal",
        "Usus Besar Asendens",
        "Usus Besar Transversus",
        "Usus Besar Desendens",
        "Rektum",
        "Anus",
        "Jantung",
        "Limpa",
        "Lutut",
        "Kelamin"
    )

    /**
     * Long descriptions are split across source lines and joined with +, so each still counts as
     * one element. In the first and in the kidney entry, a comma in place of a + would add an
     * element and push every later description one row away from its title.
     */
    private val deskripsi = arrayOf("Kepala [otak] kiri dan kanan dapat mengatasi pusing, stress, sakit kepala," +
        "emosional, ketegangan, amarah, mudah tersinggung," +
        "pelupa, pikun, susah tidur",
        "Sinus dapat menghilangkan mampet di hidung sekaligus meredakan sakit kepala",
        "Dahi kiri dan kanan dapat mengatasi sakit kepala, sirkulasi daerah di atas kepala, lembek bagian atas kepala, sakit dahi dan fertigo",
        "Otak kecil kiri dan kanan dapat mengatasi sakit-pegal bagian belakang kepala [tengkuk], stroke, kesemutan bagian tangan, luka pendarahan diotak",
        "Kelenjar di bawah otak kiri dan kanan dapat mengatasi folio/kelumpuhan, mempertahankan dorongan/sumber daya sex, lemah syahwat, impotensi, sulit mendapat keturunan, mengatur sel dan pertumbuhan tubuh, kendali jantung, mengatur kelenjar tiroid dan kelenjar repoduksi.",
        "Saraf trigerninus kiri dan kanan, saraf otak yang terbesar berpusat dipelipis dapat melawan virus, alergi, gatal, menguatkan kulit terutama kulit kemaluan agar tidak mudah lecet, kulit kepala, sakit kepala sebelah[Migrain], memperbaiki pengecapan, saraf pancaindra, kelenjar peluh, kulit kepala dan wajah.",
        "Hidung kiri dan kanan dapat mengatasi pilek dan flu, lolip dan gangguan lain pada hidung.",
        "Leher kiri dan kanan dapat mengatasi sakit bagian leher kesulitan menggerakan leher kekiri dan kanan juga membantu sakit pundak.",
        "Mata kiri dan kanan dapat mengatasi mata lamur, katarak, buta senja, lapisan saraf mata, mata merah, mata berair dan beberapa gangguan pada mata.",
        "Kuping kiri dan kanan dapat mengatasi kuping mendengung, kurang pendengaran, sakit kuping, darah tinggi, hilang keseimbanan.",
        "Bahu kiri dan kanan dapat mengatasi sakit sendi bahu, sulit mengenakan pakaian, mengangkat tangan, mengangkat barang dan sulit menyisir rambut.",
        "Otot trapezius [di leher dan pundak] kiri dan kanan dapat mengatasi sakit pundak dan leher, membuka saraf terjepit pada organ pundak, mencegah ktup jantung bocor, struke atau lumpuh separuh badan.",
        "Kelenjar tiroid kiri dan kanan dapat mengatasi gondok, gangguan pada tenggorokan, mengontrol metabolism, gangguan pada pernapasan, jantung, wajah bengkak, kegemukan ,bola mata melotot, memproduksi yodiom. Letaknya di atas batang tenggorokan berbentuk seperti kupukupu.",
        "Kelenjar paratiroid kiri dan kanan dapat mengatur metabolism zat kapur dalam darah dan tulang atau lebih di kenal dengan sebutan pabrik peleburan zat kapur dalam darah dan tulang. Manfaatnya  mengatasi kesemutan dalam kaki, pegal rematik, kram, saraf terjepit, varises dan struke.",
        "Paru-paru kiri dan kanan, pemasok oksigen kedalam darah, otak, jantung, ginjal, ke lever dll. Mengatasi batuk, infeksi paru, radang paru, sesak nafas.",
        "Lambung kiri dan kanan dapat mengatasi sakit mag, masuk angin, kembung, sakit perut, mencret, sakit kepala.",
        "Duodenum [usus 12 jari] kiri dan kanan dapat menetralisir asam lambung yang berlebihan dalam lambung, membuang dan mendorong angin keluar dari lambung.",
        "Pankreas [kelenjar ludah perut] kiri dan kanan dapat memproduksi insulin untuk merubah gula jadi tenaga, juga memproduksi enzim atau kelenjar ludah perut sebagai obat penyakit maag walaupun penyakit maagnya sudah berlangsung puluhan tahun. Enzim sangat sangat bermanfaat untuk pencernaan agar makanan bisa di cerna untuk kemudian dihisap kedalam darah.",
        "Lever hanya ada di kaki kanan di sinilah gudang gula yang di padatkan untuk keperluan atau makanan darah yang seterusnya dirubah oleh insulin menjadi energy. Apabila anda kurang makan gula lama kelamaan gula dalam lever habis di pakai atau dihisap oleh darah mka lever menjadi bengkak dan itulah namanya penyakit lever yang kemudian mudah atau rawan terhadap virus hepatitis.",
        "Kandung empedu juga hanya ada di kaki bagian kanan dapat memproduksi getah empedu sebagai obat diabetes dan membantu pekerjaan pancreas. Getah empedu juga berguna untuk menetralisir racun dalam darah [ureum].",
        "Serabut saraf lambung kiri dan kanan, melayani organ-organ dalam rongga perut, terletak dibelakang lambung.",
        "Kelenjar adrenal kiri dan kanan juga di sebut sebagai anak ginjal letaknya diatas kedua ginjal. Fungsinya yang penting adalah sebagai pelumas atau oli untuk jantung dan beberapa organ lain.Menstimulasi persediaan gula dalam lever,menambah gula dalam darah, menambah produksi hormone sexual.",
        "Ginjal kiri dan kanan, pada organ inilah darah dicuci dan disaring. Mengatasi sakit ginjal, radang ginjal, asam urat, batu ginjal, TBC ginjal, gagal ginjal, " +
            " infeksi ginjal, pegal bagian pinggang. Jangan berlebihan makan daging, jeroan, lemak kacang tanah minum air putih jangan kurang dari tiga liter sehari.",
        "Ureter [saluran kencing] kiri dan kanan dapat mengatasi sakit kencing, infeksi saluran kencing, putih telur dalam kencing.",
        "Kandung kencing kiri dan kanan dapat mengatasi batu dalam kandung kencing, membantu berfungsinya kelenjar pprostat.",
        "Usus kecil kiri dan kanan dapat mengatasi kolestrol agar tidak mengganggu jantung, tifus desentri.",
        "Usus buntu hanya ada di kaki sebelah kanan dapat mengatasi penyakit usus buntu, radang usus buntu, pegal kaki bagian kanan.",
        "Katup iseo-sekal [akir usus kecil] hanya ada di kaki sebelah kanan, pelapis atau penyaring usus buntu.",
        "Usus besar asendens hanya ada di kaki kanan dapat mengatasi radang usus, hernia.",
        "Usus besar transversus kiri dan kanan dapat mengatasi asam urat, membantu pekerjaan ginjal, sembelit, radang usus.",
        "Usus besar desendes hanya ada di kaki kiri dapat mengatasi sakit perut bagian bawah.",
        "Rektum hanya ada di kaki kiri dapat mengatasi sembelit, ambeien, kangker rectum.",
        "Anus hanya ada di kaki kiri dapat mengatasi ambeien,sembelit , sakit perut bagian bawah.",
        "Jantung hanya ada di kaki bagian kiri dapat mengatasi sakit jantung, lemah jantung, radang jantung, jantung koroner, sakit dada sebelah kiri, cemas, gelisah, melancarkan peredaran darah, pingsan.",
        "Limpa hanya ada di kaki sebelah kiri, letaknya di belakang lambung, fungsinya sebagai benteng pertahanan tubuh dan gudang darah, apabila ada pendarahan ia akan segera mengeluarkan darah tambahan, juga memproduksi sel-sel darah putih untuk melawan firus, kuman, kanker, tumor, keputihan, badan panas dingin masuk angin.",
        "Lutut kiri dan kanan dapat mengatasi sakit lutut, asam urat, saraf terjepit pada bagian lutut.",
        "Kelenjar reproduksi kiri dan kanan, letaknya di bawah tumit dan di bawah mata kaki bagian luar. Fungsinya memproduksi sel-sel  baru untuk mengganti sel-sel yang sudah rusak atau sel mati. Untuk kesuburan pria atau wanita, memproduksi sperma atau indung telur, mengatasi rambut rontok, mandul lemah sahwat.")

    /**
     * Drawable ids in the same order as title. For example, position 1 shows "Sinus", the sinus
     * description and R.drawable.dua_a, and position 2 shows "Dahi" with R.drawable.dua_b.
     */
    private val img = intArrayOf(R.drawable.satu,
        R.drawable.dua_a,
        R.drawable.dua_b,
        R.drawable.tiga,
        R.drawable.empat,
        R.drawable.lima,
        R.drawable.enam,
        R.drawable.tujuh,
        R.drawable.delapan,
        R.drawable.sembilan,
        R.drawable.sepuluh,
        R.drawable.sebelas,
        R.drawable.duabelas,
        R.drawable.tigabelas,
        R.drawable.empatbelas,
        R.drawable.limabelas,
        R.drawable.enambelas,
        R.drawable.tujuhbelas,
        R.drawable.delapanbelas,
        R.drawable.sembilanbelas,
        R.drawable.duapuluh,
        R.drawable.duapuluhsatu,
        R.drawable.duapuluhdua,
        R.drawable.duapuluhtiga,
        R.drawable.duapuluhempat,
        R.drawable.duapuluhlima,
        R.drawable.duapuluhenam,
        R.drawable.duapuluhenamtujuh,
        R.drawable.duapuluhdelapan,
        R.drawable.duapuluhsembilan,
        R.drawable.tigapuluh,
        R.drawable.tigapuluhsatu,
        R.drawable.tigapuluhdua,
        R.drawable.tigapuluhtiga,
        R.drawable.tigapuluhempat,
        R.drawable.tigapuluhlima,
        R.drawable.tigapuluhenam)

    /**
     * Runs in this order: the layout is set before initView looks up adView and rvList, and the
     * adapter exists before presenter.onCreate is called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.menu)
        setTitle(getString(R.string.app_name))
        adapter = MenuAdapter(this)
        presenter = MenuPresenter(this)
        presenter.onCreate(this)
    }

    /**
     * Returning true makes the inflated items appear in the app bar or overflow menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    @SuppressLint("ResourceType", "Recycle", "CutPasteId")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Stays true for the three ids handled below; only unknown ids take the result from super.
        var action = true

        when (item.itemId) {
            R.id.share -> {
                // The message keeps the raw literal's line breaks and indentation: the app name, a
                // blank line, then the store page address.
                val mimeType = "text/plain"
                val message = """
                   Free download ${getString(R.string.app_name)}
                   
                   https://play.google.com/store/apps/details?id=com.sylabex.refleksikaki&hl=id
                   """
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = mimeType
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                shareIntent.putExtra(Intent.EXTRA_TEXT, message)
                // Wraps the send intent in a chooser titled "Bagikan lewat", so the user picks the
                // receiving app every time instead of a saved default.
                startActivity(Intent.createChooser(shareIntent, "Bagikan lewat"))
            }
            R.id.rate -> {
                // Opens the same store page as the share text, in whichever app handles
                // ACTION_VIEW for that address.
                val gotomarket = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.sylabex.refleksikaki&hl=id")
                )
                startActivity(gotomarket)
            }
            R.id.about -> {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(getString(R.string.app_name))
                // The version text is a fixed literal that is not read from the installed package,
                // so it only matches the build if it is edited by hand.
                builder.setMessage("Version Name : 1.8.6\nVersion Code : 16")
                // Lets a back press or a tap outside close the dialog as well as the OK button.
                builder.setCancelable(true)
                // The listener is empty because the dialog closes itself after a button listener
                // runs, so OK only dismisses.
                builder.setNegativeButton(
                    "OK"
                ) { _, _ -> }
                val alert = builder.create()
                alert.show()
            }
            else -> {
                // Hands any other item, such as one the base class handles, to the default
                // handling and returns its result.
                action = super.onOptionsItemSelected(item)
            }
        }

        return action
    }

    /**
     * Loads a banner into adView, then wires the list and fills it. This is the only place rows
     * are added, so calling it twice would list every title twice.
     */
    override fun initView() {
        val mAdView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        rvList = findViewById(R.id.rvList)
        rvList?.layoutManager = LinearLayoutManager(this)
        rvList?.adapter = adapter
        // The list is not marked fixed-size, so changes to the adapter can resize the
        // RecyclerView.
        rvList?.setHasFixedSize(false)
        // Turns off nested scrolling, so the list does not hand scroll events to a scrolling
        // parent.
        rvList?.isNestedScrollingEnabled = false
        // Row i gets title[i], which keeps the adapter position equal to the array index that
        // onItemClick reads from.
        adapter!!.addAll(title.toList())
        // Redraws the list after the bulk add.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Uses adapter!!, so it relies on onCreate having created the adapter first. A click at
     * position p shows the entry stored at index p.
     */
    override fun initListener() {
        adapter!!.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {

                // Inflates a fresh box layout on each click with no parent. The dialog then hosts
                // it, so no view is reused between popups.
                val popUpView = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.box, null)

                val tvTitle: TextView = popUpView.findViewById(R.id.tvTitle)
                // Position comes from the adapter, which holds the 37 titles, so it stays within
                // all three arrays.
                tvTitle.text = title[position]

                val tvDesc: TextView = popUpView.findViewById(R.id.tvDesc)
                tvDesc.text = deskripsi[position]

                val ivImg: ImageView = popUpView.findViewById(R.id.ivImg)
                ivImg.setImageResource(img[position])

                val button = popUpView.findViewById<Button>(R.id.btnClose)

                // A new dialog is built on each tap. Closing it with the button, with back or with
                // an outside tap leaves no state behind in the activity.
                val dialog = AlertDialog.Builder(this@MenuActivity).create()
                dialog.setView(popUpView)
                dialog.show()

                // The listener is attached after show and captures this dialog, so the button
                // closes only the popup it belongs to.
                button.setOnClickListener { dialog.dismiss() }
            }
        })
    }
    /**
     * Replaces the default back handling, which would finish the screen, with the base class's
     * double-press check.
     */
    override fun onBackPressed() { closeWhenBackPressedTwice() }
}
