/*
 * Shows one document, chosen by the drawable id in the incoming "id" extra. It displays that
 * image, sets the title and fills two parallel arrays of field labels and values. The arrays and
 * the id go on an Intent for CardDetailActivity, which rl_1 opens. Tapping the image opens
 * ZoomCardActivity and rl_3 opens CardCheckActivity, both with the same id, while rl_2 opens
 * UseAreaActivity with no extras. Wherever "id" is read, a missing value falls back to
 * R.drawable.sfz.
 */
package com.briverex.hrbzwt.hrb_v2.cards

import android.content.Intent
import android.os.Bundle

import com.briverex.hrbzwt.R
import com.briverex.hrbzwt.base.BaseActivity
import kotlinx.android.synthetic.main.activity_id_card.*

/**
 * 证件展示
 */
class CardsActivity : BaseActivity() {
    // Labels for the chosen document; arrayRight holds the value for each label at the same index,
    // so both arrays must keep equal length and order.
    private lateinit var arrayLeft: Array<String>
    private lateinit var arrayRight: Array<String>
    override fun initViews() {


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_id_card)
        // Created before the when block but given its extras only after it, so it carries the
        // arrays chosen there.
        val intentNext = Intent(this, CardDetailActivity::class.java)
        iv_back_kt.setOnClickListener { this.finish() }
        // With no "id" extra, the ID-card image is shown.
        iv_card.setImageResource(intent.getIntExtra("id", R.drawable.sfz))
        val resIdNext = intent.getIntExtra("id", R.drawable.sfz)//传过来的证件id
        // Every listed branch sets the title and assigns both arrays together; the putExtra calls
        // below read those arrays.
        when (resIdNext) {
            R.drawable.sfz -> {
                tv_title.text = "身份证"
                arrayLeft = arrayOf("姓名", "性别", "民族", "出生", "地址", "身份证号")
                arrayRight = arrayOf("张三", "女", "汉", "1981年01月02日", "哈尔滨市示例区示例路1号", "23010216531025568X")
            }
            R.drawable.sbk -> {
                tv_title.text = "社保卡"
                arrayLeft = arrayOf("姓名", "社会保障号码", "社会保障卡号", "发卡日期")
                arrayRight = arrayOf("张三", "123456789012345678", "549895556", "2002-02-25")

            }
            R.drawable.xsz -> {
                tv_title.text = "行驶证"
                arrayLeft = arrayOf("车牌号码", "车辆类型", "所有人", "住址", "使用性质", "品牌型号", "车辆识别代码", "发动机号码", "注册日期", "发证日期")
                arrayRight = arrayOf("黑A56L1J", "小型汽车", "张三", "示例区示例路示例小区1栋1单元101", "非营运", "梅赛德斯奔驰", "KKIUO656859696", "4568999", "2012-02-05", "2012-03-05")

            }
            R.drawable.jsz -> {
                tv_title.text = "驾驶证"
                arrayLeft = arrayOf("证号", "姓名", "性别", "国籍", "住址", "出生日期", "初次领证日期", "准驾车型", "有效起始日期")
                arrayRight = arrayOf("1234567890123456789", "张三", "女", "中国", "哈尔滨市示例路2号", "1989-2-25", "2002-02-25", "C1", "2012-02-25至2022-02-25")

            }
            R.drawable.yyzz -> {
                tv_title.text = "营业执照"
                arrayLeft = arrayOf("统一社会信用代码", "名称", "类型", "住所", "法人代表", "注册资本", "成立日期", "营业期限", "经营范围")
                // Nine values in the same order as the nine labels above; the last one is the
                // whole business-scope text as a single string.
                arrayRight = arrayOf("91230100301008145X",
                        "哈尔滨人和国际健身俱乐部有限公司盛和店",
                        "外商投资企业分支机构",
                        "上江街与友谊西路交叉口南150米",
                        "张三",
                        "五千万元整",
                        "2015年5月23日",
                        "2015年5月23日至长期",
                        "健身，游泳馆，生活美容，浴池业，自有房屋及场地租赁，销售服装、意图器材、日用百货、食品，餐饮。"
                )
            }
            R.drawable.hz -> {
                tv_title.text = "护照"
                // Nine labels paired one-to-one with the nine values on the next line.
                arrayLeft = arrayOf("姓名", "性别", "国籍", "出生日期", "出生地点", "签发日期", "签发地点", "有效期至", "签发机关")
                arrayRight = arrayOf("张三", "女", "中国", "2012年5月12日", "黑龙江", "2019年5月15日", "黑龙江", "2019年5月15日", "公安部出入境管理局")
            }
        }
        // Both arrays travel as String array extras under "left" and "right".
        intentNext.putExtra("left", arrayLeft)
        intentNext.putExtra("right", arrayRight)
        // Reads the extra again with the same default, so the detail screen gets the same id as
        // the image shown here.
        intentNext.putExtra("id", getIntent().getIntExtra("id", R.drawable.sfz))

        iv_card.setOnClickListener {
            // This local val shadows the activity's intent property, which is why the incoming
            // extra is read through getIntent() on the next line.
            val intent = Intent(this, ZoomCardActivity::class.java)
            intent.putExtra("id", getIntent().getIntExtra("id", R.drawable.sfz))
            startActivity(intent)
        }

        rl_1.setOnClickListener { startActivity(intentNext) }
        // Opens the usage-scope screen, which takes no extras.
        rl_2.setOnClickListener { startActivity(Intent(this, UseAreaActivity::class.java)) }
        rl_3.setOnClickListener {
            // Same shadowing as above: getIntent() fetches the id that this screen was started
            // with.
            val intent = Intent(this, CardCheckActivity::class.java)
            intent.putExtra("id", getIntent().getIntExtra("id", R.drawable.sfz))
            startActivity(intent)
        }
    }

}
